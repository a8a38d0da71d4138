package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A cancellation that carries an integer code and no message.
 */
public final class CodedCancellationException extends CancellationException {
    public final int code;

    public CodedCancellationException(int i) {
        this.code = i;
    }
}
