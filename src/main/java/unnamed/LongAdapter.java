package unnamed;

/**
 * Codec for Long values, with one shared instance and descriptor.
 */
public final class LongAdapter implements Codec {
    public static final LongAdapter INSTANCE = new LongAdapter();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Long", Category2.typeFive);

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        // Any Number is accepted; fractional values are truncated by longValue().
        encoder.writeLong(((Number) value).longValue());
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        return decoder.readLong();
    }
}
