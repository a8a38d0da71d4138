package unnamed;

/**
 * Reads results that hold either a value or a ResultFailure.
 */
public final class ResultValues {
    private ResultValues() {
    }

    /**
     * A value, including null, gives null; only a ResultFailure gives its exception.
     */
    public static Throwable exceptionOrNull(Object result) {
        if (result instanceof ResultFailure) {
            return ((ResultFailure) result).exception;
        }
        return null;
    }
}
