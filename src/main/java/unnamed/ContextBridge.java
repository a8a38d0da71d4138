/*
 * Wraps a GeneratedMessage by passing it straight to the AbstractMessageBuilder constructor.
 */
package unnamed;

public final class ContextBridge extends AbstractMessageBuilder {
    public ContextBridge(GeneratedMessage messageProperty) {
        super(messageProperty);
    }
}
