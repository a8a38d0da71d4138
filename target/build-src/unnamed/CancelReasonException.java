package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A CancellationException that carries an integer code for whoever catches it.
 */
public final class CancelReasonException extends CancellationException {
    public final int code;

    public CancelReasonException(int code) {
        this.code = code;
    }
}
