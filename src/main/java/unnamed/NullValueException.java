package unnamed;

/**
 * A value that must not be null was null (where the failure itself carries no other exception).
 */
public final class NullValueException extends NullPointerException {
    public NullValueException() {
    }

    public NullValueException(String message) {
        super(message);
    }
}
