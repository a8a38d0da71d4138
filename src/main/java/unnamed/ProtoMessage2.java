/*
 * Message type with int, boolean and long fields, a bit field, and one default instance registered
 * when the class loads.
 */
package unnamed;

public final class ProtoMessage2 extends GeneratedMessage {
    /**
     * Declared above the static block, so it is already set when that block registers it.
     */
    private static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();
    private int bitField;
    private int status;
    private boolean active;
    private long timestamp;
    private boolean enabled;
    private int level;

    static {
        GeneratedMessage.registerDefaultInstance(ProtoMessage2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The method number is shifted to a 0-based index: 1 returns byte 1, 3 a RawMessageInfo
        // over the default instance, 4 a new empty message, 5 a ContextBridge and 6 the default
        // instance. Method 2 and any other number reach throw null, which raises
        // NullPointerException.
        int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        } else if (index != 2) {
            if (index != 3) {
                if (index != 4) {
                    if (index != 5) {
                        throw null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new ContextBridge(DEFAULT_INSTANCE);
            }
            return new ProtoMessage2();
        } else {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
        }
    }
}
