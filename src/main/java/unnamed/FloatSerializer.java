/*
 * Serializes floats through one shared instance and one primitive descriptor. It unboxes any
 * Number to float for the encoder and returns the decoder's float on the way back.
 */
package unnamed;

public final class FloatSerializer implements KSerializer {

    public static final FloatSerializer INSTANCE;

    public static final PrimitiveDescriptor floatDescriptor;

    static {
        INSTANCE = new FloatSerializer();
        floatDescriptor = new PrimitiveDescriptor("kotlin.Float", Category2.typeThree);
    }

    @Override
    public final void serialize(Encoder encoder, Object o) {
        // Accepts any Number, so a Double is narrowed to float precision here.
        encoder.encodeFloat(((Number) o).floatValue());
    }

    @Override
    public final Reader2 getDescriptor() {
        return floatDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return decoder.decodeFloat();
    }
}
