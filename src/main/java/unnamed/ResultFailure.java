package unnamed;

import java.io.Serializable;

/**
 * The failed outcome of a result-returning call. A result is either the value itself or this
 * wrapper, so callers tell them apart with instanceof instead of a separate flag.
 */
public final class ResultFailure implements Serializable {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }
}
