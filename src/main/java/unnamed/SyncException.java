package unnamed;

/**
 * The event store stayed locked past its enter timeout; the uploader reschedules instead.
 */
public final class SyncException extends RuntimeException {
    public SyncException(String message, Throwable cause) {
        super(message, cause);
    }
}
