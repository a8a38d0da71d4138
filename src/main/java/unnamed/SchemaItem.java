package unnamed;

/**
 * The message type of SchemaMessage's repeated items; it has no fields of its own.
 */
public final class SchemaItem extends GeneratedMessage {
    private static final SchemaItem DEFAULT_INSTANCE = new SchemaItem();

    static {
        GeneratedMessage.registerDefaultInstance(SchemaItem.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000", new Object[0]);
            case 3:
                return new SchemaItem();
            case 4:
                return new KeySetView2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
