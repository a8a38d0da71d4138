package unnamed;

/**
 * Output side of serialization: single values, and structures whose elements are written by index
 * between beginStructure and endStructure. The short and alternative names at the end are the
 * spellings the generated serializers call; they delegate, so each behaviour lives in one method.
 */
public interface Encoder {
    Encoder beginStructure(Reader2 descriptor);

    /** Lists and maps; the format needs no size up front. */
    Encoder beginCollection(Reader2 descriptor);

    void endStructure(Reader2 descriptor);

    /** Whether optional elements equal to their default are written anyway. */
    boolean shouldEncodeElementDefault(Reader2 descriptor);

    /** Starts element index; the value is written by the single-value call that follows. */
    boolean encodeElement(Reader2 descriptor, int index);

    void encodeBooleanElement(Reader2 descriptor, int index, boolean value);

    /** Index comes first here, as the generated serializers pass it. */
    void encodeIntElement(int index, int value, Reader2 descriptor);

    void encodeLongElement(Reader2 descriptor, int index, long value);

    void encodeFloatElement(Reader2 descriptor, int index, float value);

    void encodeDoubleElement(Reader2 descriptor, int index, double value);

    void encodeStringElement(Reader2 descriptor, int index, String value);

    void encodeSerializableElement(Reader2 descriptor, int index, KSerializer serializer, Object value);

    void encodeNullableSerializableElement(Reader2 descriptor, int index, KSerializer serializer, Object value);

    void encodeBoolean(boolean value);

    void encodeInt(int value);

    void encodeLong(long value);

    void encodeFloat(float value);

    void encodeDouble(double value);

    void encodeString(String value);

    /** Writes the name of constant index of an enum descriptor. */
    void encodeEnum(Reader2 descriptor, int index);

    void encodeNull();

    void encodeSerializableValue(KSerializer serializer, Object value);

    // ---- spellings used by the generated serializers ----

    default boolean shouldEncodeDefaults(Reader2 descriptor) {
        return shouldEncodeElementDefault(descriptor);
    }

    default void encodeNullableElement(Reader2 descriptor, int index, KSerializer serializer, Object value) {
        encodeNullableSerializableElement(descriptor, index, serializer, value);
    }
}
