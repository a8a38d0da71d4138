package unnamed;

/**
 * Subclasses IllegalArgumentException, so existing catch blocks for that type also catch this one.
 */
public class InvalidArgumentException extends IllegalArgumentException {
    public InvalidArgumentException(String message) {
        super(message);
    }

    public InvalidArgumentException(String message, Throwable cause) {
        super(message, cause);
    }
}
