package unnamed;

/**
 * IllegalStateException subtype; CODE is always 0.
 */
public final class StateError extends IllegalStateException {
    public static final int CODE;

    static {
        CODE = 0;
    }

    public StateError(String str) {
        super(str);
    }

    public StateError(String str, Throwable th) {
        super(str, th);
    }
}
