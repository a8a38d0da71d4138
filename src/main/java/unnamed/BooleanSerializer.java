/*
 * Turns a Boolean into and out of the encoder's and decoder's boolean form, and hands the same
 * shared primitive descriptor to every caller.
 */
package unnamed;

/**
 * Stateless serializer under the serial name "kotlin.Boolean".
 */
public final class BooleanSerializer implements KSerializer {
    public static final BooleanSerializer INSTANCE = new BooleanSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Boolean", Category2.typeOne);

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The cast throws ClassCastException when value is not a Boolean.
        encoder.encodeBoolean((Boolean) value);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return decoder.decodeBoolean();
    }

    @Override
    public final Reader2 getDescriptor() {
        return descriptor;
    }
}
