package unnamed;

/**
 * Stateless serializer under the serial name "kotlin.String".
 */
public final class StringSerializer implements ValueSerializer {
    public static final StringSerializer INSTANCE = new StringSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.String", Category2.typeSix);

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        return decoder.readString();
    }

    @Override
    public final Reader2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        // Non-String input fails the cast, and null is rejected.
        String value = (String) obj;
        AppHelper.checkNotNullParameter(value, "value");
        encoder.writeString(value);
    }
}
