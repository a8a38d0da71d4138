/*
 * A concrete Builder subclass that adds nothing of its own.
 */
package unnamed;

public final class DefaultSink extends Builder {
}
