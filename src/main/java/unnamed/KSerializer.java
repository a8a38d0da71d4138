package unnamed;

/**
 * Writes a value to an {@link Encoder} and reads it back from a {@link Decoder}, both shaped by
 * the same descriptor.
 */
public interface KSerializer {
    void serialize(Encoder encoder, Object value);

    Object deserialize(Decoder decoder);

    Reader2 getDescriptor();
}
