/*
 * Wraps a Throwable in an immutable holder; calling getClass on the cause makes a null cause fail
 * with NullPointerException at construction.
 */
package unnamed;

public final class FailureHolder {
    public final Throwable cause;

    static {
        CodedException reason = new CodedException(0, "Failure occurred while trying to finish a future.");
        new FailureHolder(reason);
    }

    public FailureHolder(Throwable cause) {
        boolean debug = Flags.DEBUG;
        cause.getClass();
        this.cause = cause;
    }
}
