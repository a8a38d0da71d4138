package unnamed;

/**
 * Watches tables for changes on behalf of a flow: channel is where each change is offered.
 */
public final class InvalidationObserver {
    public final String[] tables;
    public final Object channel;

    public InvalidationObserver(String[] tables, Object channel) {
        this.tables = tables;
        this.channel = channel;
    }
}
