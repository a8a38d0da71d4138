/*
 * Message type with an int value and a bit field. Its single default instance is created and
 * registered with GeneratedMessage when the class initialises.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessage {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int bitField;
    private int value;

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        GeneratedMessage.registerDefaultInstance(ProtoMessage.class, protoMessage);
    }

    // Answers the message runtime's requests, selected by index.
    @Override
    public final Object dynamicMethod(int i) {
        // The index is shifted down by one. 1 answers byte 1, 3 a RawMessageInfo over the default
        // instance, 4 a new ProtoMessage, 5 a ContextBridge over the default instance, and 6 the
        // default instance. Any other index, 2 included, throws a NullPointerException through
        // throw null.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 == 5) {
                            return DEFAULT_INSTANCE;
                        }
                        throw null;
                    }
                    return new ContextBridge(DEFAULT_INSTANCE);
                }
                return new ProtoMessage();
            } else {
                Object[] objArr = {"", "", CarProfileManager.denary};
                ProtoMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objArr);
            }
        } else {
            return (byte) 1;
        }
    }
}
