/*
 * Single-method callback that turns a Payload into a result of any type.
 */
package unnamed;

public interface Mapper2 {
    Object apply(Payload p1);
}
