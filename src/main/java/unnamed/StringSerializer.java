/*
 * Serializer for plain strings, shared as INSTANCE: decoding reads one string, encoding writes the
 * value after a non-null check, and the descriptor names the kotlin.String primitive.
 */
package unnamed;

public final class StringSerializer implements KSerializer {
    public static final StringSerializer INSTANCE = new StringSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.String", Category2.typeSix);

    @Override
    public final Object deserialize(Decoder decoder) {
        return decoder.decodeString();
    }

    @Override
    public final Reader2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        String value = (String) obj;
        AppHelper.checkNotNullParameter(value, "value");
        encoder.encodeString(value);
    }
}
