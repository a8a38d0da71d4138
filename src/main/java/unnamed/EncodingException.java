package unnamed;

/**
 * Unchecked, because encoders run inside writers whose callers only expect IOException.
 */
public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
