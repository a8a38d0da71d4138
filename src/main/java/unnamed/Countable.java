/*
 * Extends Handler2 with a single count() method that returns an int.
 */
package unnamed;

public interface Countable extends Handler2 {
    int count();
}
