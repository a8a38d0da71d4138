/*
 * A future that forwards all completion, waiting and listener work to a CompleterTagDescriptor,
 * and holds its FutureCompleter only through a weak reference. When a cancel succeeds, it also
 * clears the completer's tag and future and completes the completer's cancellation future.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WeakCancelFuture implements ListenerFuture {
    public final CompleterTagDescriptor delegate = new CompleterTagDescriptor(this);
    /**
     * Weak, so this future does not keep the completer reachable. After the completer is
     * collected, cancel only affects the delegate.
     */
    public final WeakReference ownerRef;

    public WeakCancelFuture(FutureCompleter futureOwner) {
        this.ownerRef = new WeakReference(futureOwner);
    }

    @Override // unnamed.ListenableFuture
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override // java.util.concurrent.Future
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The completer is read before cancelling and cleaned up only when the delegate reports
        // that the cancel took effect. A future that already finished or was already cancelled
        // leaves the completer untouched.
        FutureCompleter futureOwner = (FutureCompleter) this.ownerRef.get();
        boolean cancelled = this.delegate.cancel(mayInterruptIfRunning);
        if (cancelled && futureOwner != null) {
            futureOwner.tag = null;
            futureOwner.future = null;
            futureOwner.cancellationFuture.set(null);
        }
        return cancelled;
    }

    @Override // java.util.concurrent.Future
    public final Object get() throws InterruptedException, java.util.concurrent.ExecutionException {
        return this.delegate.get();
    }

    @Override // java.util.concurrent.Future
    public final boolean isCancelled() {
        // Checks the delegate's stored state directly: only a CancelledState counts as cancelled.
        return this.delegate.value instanceof CancelledState;
    }

    @Override // java.util.concurrent.Future
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override // java.util.concurrent.Future
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        return this.delegate.get(timeout, timeUnit);
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
