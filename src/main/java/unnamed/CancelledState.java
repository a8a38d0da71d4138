package unnamed;

import java.util.concurrent.CancellationException;

/**
 * The value a cancelled Flags future holds; get() turns it into a CancellationException.
 */
public final class CancelledState {
    public final boolean wasInterrupted;
    public final Throwable cause;

    public CancelledState(boolean wasInterrupted, Throwable cause) {
        this.wasInterrupted = wasInterrupted;
        this.cause = cause;
    }

    public final CancellationException toException() {
        CancellationException exception = new CancellationException("Task was cancelled.");
        if (this.cause != null) {
            exception.initCause(this.cause);
        }
        return exception;
    }
}
