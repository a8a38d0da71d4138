/*
 * A generated message type. The static block creates the default instance and registers it before
 * any lookup. dynamicMethod returns metadata chosen by its argument.
 */
package unnamed;

public final class TextSizeMessage extends GeneratedMessage {
    private static final TextSizeMessage defaultInstance;
    private int bits;
    private int size;
    private String text = "";

    static {
        TextSizeMessage message = new TextSizeMessage();
        defaultInstance = message;
        GeneratedMessage.registerDefaultInstance(TextSizeMessage.class, message);
    }

    public TextSizeMessage() {
        super();
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Switches on i minus one: 1 gives the byte 1, 3 the message info, 4 a new instance, 5 a
        // ContextBridge around the default, and 6 the default itself.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(TextSizeMessage.defaultInstance, "", new Object[]{"", "", SizeVerifier.INSTANCE, ""});
            case 3:
                return new TextSizeMessage();
            case 4:
                return new ContextBridge(TextSizeMessage.defaultInstance);
            case 5:
                return TextSizeMessage.defaultInstance;
            default:
                throw null;
        }
    }

}
