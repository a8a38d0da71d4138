/*
 * Single-method callback that receives a QueryResult and returns nothing.
 */
package unnamed;

public interface ResultHandler2 {
    void handle(QueryResult result);
}
