/*
 * Cancellation exception that carries the job it refers to. Equality and hashing use the message,
 * the job and the cause. The exception records no stack trace.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancelledJobException extends CancellationException {
    /**
     * Being transient, the job is skipped by Java serialization.
     */
    public final transient AbstractJob job;

    public CancelledJobException(String s, Throwable e, AbstractJob job) {
        super(s);
        this.job = job;
        if (e != null) {
            initCause(e);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof CancelledJobException) {
                CancelledJobException other = (CancelledJobException) o;
                if (AppHelper.areEqual(other.getMessage(), getMessage()) && AppHelper.areEqual(other.job, job) && AppHelper.areEqual(other.getCause(), getCause())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Stores an empty stack trace instead of capturing the current one, so getStackTrace
        // returns a zero-length array.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public final int hashCode() {
        String message = getMessage();
        // hashCode needs a non-null message, and job.hashCode() needs a non-null job. The result
        // is (message * 31 + job) * 31 + cause, and a null cause adds 0.
        AppHelper.checkNotNull(message);
        int messageHash = message.hashCode() * 31;
        int partial = (job.hashCode() + messageHash) * 31;
        Throwable cause = getCause();
        return partial + (cause != null ? cause.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return super.toString() + "; job=" + job;
    }
}
