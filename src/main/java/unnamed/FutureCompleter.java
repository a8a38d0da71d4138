package unnamed;

/**
 * The completing side of a WeakCancelFuture: the code doing the work holds this and calls complete
 * or fail once, while callers hold the future. The future keeps only a weak reference back, so a
 * completer dropped without completing can be detected (see CompleterTagDescriptor.describe).
 */
public final class FutureCompleter {
    public Object tag;
    public Flags future;
    public ValueCompletion cancellationFuture = new ValueCompletion();
    public WeakCancelFuture safeFuture;

    /** Makes the future and its completer; tag names the work in the future's toString. */
    public FutureCompleter(Object tag) {
        this.tag = tag;
        WeakCancelFuture created = new WeakCancelFuture(this);
        this.safeFuture = created;
        this.future = created.delegate;
    }

    public final boolean complete(Object value) {
        Flags target = this.future;
        boolean wasSet = target != null && target.set(value);
        if (wasSet) {
            releaseReferences();
        }
        return wasSet;
    }

    public final boolean fail(Throwable error) {
        Flags target = this.future;
        boolean wasSet = target != null && target.setFailure(error);
        if (wasSet) {
            releaseReferences();
        }
        return wasSet;
    }

    /** Runs runnable on executor once the future is cancelled (not when it completes normally). */
    public final void addCancellationListener(Runnable runnable, java.util.concurrent.Executor executor) {
        ValueCompletion cancellation = this.cancellationFuture;
        if (cancellation != null) {
            cancellation.addListener(runnable, executor);
        }
    }

    // After completion nothing here is needed any more; dropping them lets the work be collected.
    private void releaseReferences() {
        this.tag = null;
        this.future = null;
        this.safeFuture = null;
        this.cancellationFuture = null;
    }
}
