/*
 * A HeapBase subclass that adds one mutable long timestamp field.
 */
package unnamed;

public final class Timestamped extends HeapBase {
    public long timestamp;
}
