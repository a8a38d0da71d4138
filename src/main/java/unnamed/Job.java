package unnamed;

import java.util.ArrayList;

/**
 * The state of a job that is cancelling (rootCause set) or completing (isCompleting, waiting for
 * its children), or both. Its fields are read and changed only under the owning job's lock.
 */
public final class Job {
    public Throwable rootCause;
    public boolean isCompleting;
    /** Set when the final state is computed; no exception can be added after that. */
    public boolean isSealed;
    private ArrayList exceptions;

    public Job(Throwable rootCause) {
        this.rootCause = rootCause;
    }

    public boolean isCancelling() {
        return this.rootCause != null;
    }

    /** The first exception becomes the root cause; later distinct ones are kept as suppressed. */
    public void addException(Throwable exception) {
        if (this.rootCause == null) {
            this.rootCause = exception;
            return;
        }
        if (exception == this.rootCause) {
            return;
        }
        if (this.exceptions == null) {
            this.exceptions = new ArrayList();
        }
        if (!this.exceptions.contains(exception)) {
            this.exceptions.add(exception);
        }
    }

    /** All exceptions, root cause first, plus the one the job completes with. */
    public ArrayList seal(Throwable proposedException) {
        ArrayList all = new ArrayList();
        if (this.rootCause != null) {
            all.add(this.rootCause);
        }
        if (this.exceptions != null) {
            all.addAll(this.exceptions);
        }
        if (proposedException != null && proposedException != this.rootCause && !all.contains(proposedException)) {
            all.add(proposedException);
        }
        this.isSealed = true;
        this.exceptions = null;
        return all;
    }

    @Override
    public String toString() {
        return "Finishing[cancelling=" + isCancelling() + ", completing=" + this.isCompleting + ", rootCause=" + this.rootCause + ']';
    }
}
