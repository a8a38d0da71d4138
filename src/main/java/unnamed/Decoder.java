package unnamed;

/**
 * Input side of serialization: single values, and structures read element by element. Inside a
 * structure decodeElementIndex gives the next element's index, or -1 at the end. The short and
 * alternative names at the end are the spellings the generated serializers call; they delegate.
 */
public interface Decoder {
    Decoder beginStructure(Reader2 descriptor);

    void endStructure(Reader2 descriptor);

    int decodeElementIndex(Reader2 descriptor);

    boolean decodeBooleanElement(Reader2 descriptor, int index);

    int decodeIntElement(Reader2 descriptor, int index);

    long decodeLongElement(Reader2 descriptor, int index);

    float decodeFloatElement(Reader2 descriptor, int index);

    double decodeDoubleElement(Reader2 descriptor, int index);

    String decodeStringElement(Reader2 descriptor, int index);

    /** previous is the value already read for a repeated element; formats may merge into it. */
    Object decodeSerializableElement(Reader2 descriptor, int index, KSerializer serializer, Object previous);

    Object decodeNullableSerializableElement(Reader2 descriptor, int index, KSerializer serializer, Object previous);

    boolean decodeBoolean();

    int decodeInt();

    long decodeLong();

    float decodeFloat();

    double decodeDouble();

    String decodeString();

    /** Index of the enum constant read, by its name in the descriptor. */
    int decodeEnum(Reader2 descriptor);

    /** False when the next value is null. */
    boolean decodeNotNullMark();

    /** Consumes a null value. */
    Object decodeNull();

    Object decodeSerializableValue(KSerializer serializer);

    // ---- spellings used by the generated serializers ----

    default Object decodeNullableElement(Reader2 descriptor, int index, KSerializer serializer, Object previous) {
        return decodeNullableSerializableElement(descriptor, index, serializer, previous);
    }
}
