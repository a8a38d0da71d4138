package unnamed;

/**
 * Registration side of an encoder set: returns itself so registrations chain.
 */
public interface EncoderConfig {
    EncoderConfig registerAdapter(Class type, TypeEncoder encoder);
}
