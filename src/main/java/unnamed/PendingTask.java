package unnamed;

/**
 * The task a result source completes: once complete it keeps the result or the failure and
 * notifies its listeners.
 */
public final class PendingTask {
    public final Object lock = new Object();
    public final ValueBox listeners = new ValueBox();
    public boolean complete;
    public Object result;
    public Exception exception;

    public final boolean trySetResult(Object result) {
        synchronized (this.lock) {
            if (this.complete) {
                return false;
            }
            this.complete = true;
            this.result = result;
        }
        this.listeners.drain(this);
        return true;
    }

    public final boolean trySetException(Exception exception) {
        synchronized (this.lock) {
            if (this.complete) {
                return false;
            }
            this.complete = true;
            this.exception = exception;
        }
        this.listeners.drain(this);
        return true;
    }

    /**
     * Hands a finished task's outcome to listeners added since it completed; does nothing while
     * the task is still pending, as completion drains them itself.
     */
    public final void run() {
        synchronized (this.lock) {
            if (!this.complete) {
                return;
            }
        }
        this.listeners.drain(this);
    }
}
