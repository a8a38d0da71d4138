package unnamed;

/**
 * Stateless serializer under the serial name "kotlin.Int".
 */
public final class IntSerializer implements KSerializer {
    public static final IntSerializer INSTANCE = new IntSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Int", Category2.typeFour);

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Any Number is accepted and narrowed to int.
        encoder.encodeInt(((Number) value).intValue());
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return decoder.decodeInt();
    }

    @Override
    public final Reader2 getDescriptor() {
        return descriptor;
    }
}
