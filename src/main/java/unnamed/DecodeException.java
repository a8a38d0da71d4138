package unnamed;

/**
 * The response is too short for a byte column the formula reads. Kept apart from ValueException
 * so a poller can tell a short answer from a missing reference.
 */
public final class DecodeException extends Exception {
    public DecodeException(String message) {
        super(message);
    }
}
