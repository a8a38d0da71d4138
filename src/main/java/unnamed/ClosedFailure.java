/*
 * A failed result that records the throwable behind a close; two instances are equal when their
 * causes are equal.
 */
package unnamed;

public final class ClosedFailure extends FailedResult {
    public final Throwable cause;

    public ClosedFailure(Throwable th) {
        this.cause = th;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ClosedFailure && AppHelper.areEqual(this.cause, ((ClosedFailure) obj).cause);
    }

    @Override
    public final int hashCode() {
        Throwable th = this.cause;
        // A null cause hashes to 0.
        if (th != null) {
            return th.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "Closed(" + this.cause + ')';
    }
}
