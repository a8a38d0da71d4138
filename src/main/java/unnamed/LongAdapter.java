/*
 * Serializer that writes and reads a value as a long through the encoder and decoder, described as
 * the primitive kotlin.Long.
 */
package unnamed;

public final class LongAdapter implements KSerializer {
    public static final LongAdapter INSTANCE = new LongAdapter();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Long", Category2.typeFive);

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Accepts any Number and narrows it with longValue, so 2.9 would be written as 2.
        encoder.encodeLong(((Number) value).longValue());
    }

    @Override
    public final Reader2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return decoder.decodeLong();
    }
}
