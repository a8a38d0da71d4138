package unnamed;

/** Failure of an adapter command; unchecked, so poll loops need not declare it. */
public class SessionException extends RuntimeException {
    public SessionException(String message) {
        super(message);
    }
}
