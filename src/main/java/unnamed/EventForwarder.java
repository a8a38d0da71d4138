/*
 * Adapts an EventHandler to EventListener by passing each onEvent database and version unchanged
 * to handle.
 */
package unnamed;

public final class EventForwarder implements EventListener {
    public final EventHandler delegate;

    public EventForwarder(EventHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onEvent(Sink2 db, int version) {
        this.delegate.handle(db, version);
    }
}
