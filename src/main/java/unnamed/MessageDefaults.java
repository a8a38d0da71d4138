/*
 * Context element keyed by the given ContextKey, with one shared EMPTY instance.
 */
package unnamed;

public final class MessageDefaults extends ContextElementBase {
    public static final EmptyImplementation EMPTY = new EmptyImplementation();

    public MessageDefaults(ContextKey contextKey) {
        super(contextKey);
    }
}
