/*
 * Single-method callback taking a value and a Sink, returning an untyped result.
 */
package unnamed;

public interface ValueCollector {
    Object collect(Object obj, Sink sink);
}
