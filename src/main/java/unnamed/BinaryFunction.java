/*
 * Declares a two-argument operation that combines two objects into one result.
 */
package unnamed;

public interface BinaryFunction extends Handler2 {
    Object combine(Object obj, Object obj2);
}
