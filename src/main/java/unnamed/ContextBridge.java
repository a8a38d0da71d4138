package unnamed;

/**
 * Adds no behaviour. Everything comes from ForwardingCollection built over the message.
 */
public final class ContextBridge extends ForwardingCollection {
    public ContextBridge(GeneratedMessage messageProperty) {
        super(messageProperty);
    }
}
