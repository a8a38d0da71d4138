package unnamed;

import java.util.concurrent.ExecutionException;

/**
 * The listener that hands a future's outcome to the continuation waiting for it: the value, the
 * failure's cause, or a cancellation when the future was cancelled. kind is always 1 (a waiting
 * continuation).
 */
public final class FutureCompletion implements Runnable {
    public final ListenerFuture future;
    public final ReleasableTask continuation;
    public final int kind;

    public FutureCompletion(ListenerFuture future, ReleasableTask continuation, int kind) {
        this.future = future;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.future.isCancelled()) {
            this.continuation.cancel(null);
            return;
        }
        try {
            this.continuation.accept(FutureValues.getDone(this.future));
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            this.continuation.accept(new ResultFailure(cause != null ? cause : new NullValueException()));
        }
    }
}
