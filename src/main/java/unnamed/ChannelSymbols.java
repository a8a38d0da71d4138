package unnamed;

/**
 * Markers of a channel's state.
 */
public final class ChannelSymbols {
    /** In ChannelCore.CLOSE_HANDLER: closed before a handler was registered. */
    public static final RawQuery CLOSE_HANDLER_CLOSED = new RawQuery(1, "CLOSE_HANDLER_CLOSED");
    /** In ChannelCore.CLOSE_HANDLER: the registered handler already ran. */
    public static final RawQuery CLOSE_HANDLER_INVOKED = new RawQuery(1, "CLOSE_HANDLER_INVOKED");
    /** What a send or receive that does not suspend returns when it cannot proceed now. */
    public static final RawQuery FAILED = new RawQuery(1, "FAILED");

    private ChannelSymbols() {
    }
}
