/*
 * Builds one MessageInfoProvider that asks a fixed list of two providers in order. Each query is
 * answered through the first provider that supports the requested class.
 */
package unnamed;

/**
 * Finds message info for SchemaRegistry: the generated-message provider first, then the empty
 * one, which supports nothing.
 */
public final class MessageInfoFactory {
    public final MessageInfoProvider provider;

    public MessageInfoFactory() {
        // Order matters: when both providers support a class, the first one's info is used.
        MessageInfoProvider[] providers = {CarProfileManager.denary, DefaultsHolder.defaultInstance};
        this.provider = new MessageInfoProvider() {
            @Override
            public RawMessageInfo getMessageInfo(Class messageType) {
                for (MessageInfoProvider candidate : providers) {
                    if (candidate.supportsMessageType(messageType)) {
                        return candidate.getMessageInfo(messageType);
                    }
                }
                // Reached only when no provider supports the class; supportsMessageType gives the
                // same answer without throwing.
                throw new UnsupportedOperationException("No factory is available for message type: " + messageType.getName());
            }

            @Override
            public boolean supportsMessageType(Class messageType) {
                for (MessageInfoProvider candidate : providers) {
                    if (candidate.supportsMessageType(messageType)) {
                        return true;
                    }
                }
                return false;
            }
        };
    }
}
