/*
 * Passes 4 to the worker base and keeps the wrapped notifier.
 */
package unnamed;

public final class WrappedQuery extends WorkerBase implements ExpressionMarker {
    public final Notifier query;

    public WrappedQuery(Notifier query) {
        super(4);
        this.query = query;
    }
}
