/*
 * Passes the outcome of a ListenerFuture to a ReleasableTask. Cancellation calls cancel(null), a
 * value calls accept with it, and an ExecutionException calls accept with a failure built from its
 * cause. The kind chosen at construction decides the helper: kind 0 reads through
 * FutureValues.getDone, and every other kind through Flags.getDone. The kinds also treat an
 * exception without a cause differently.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class FutureCallbackRunnable implements Runnable {
    public final int kind;
    public final ListenerFuture future;
    public final ReleasableTask callback;

    public FutureCallbackRunnable(ListenerFuture trackedFuture, ReleasableTask resultCallback, int i) {
        this.kind = i;
        this.future = trackedFuture;
        this.callback = resultCallback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Future future = this.future;
                // Cancellation is tested first, so getDone is never reached for a cancelled
                // future.
                boolean cancelled = future.isCancelled();
                ReleasableTask resultCallback = this.callback;
                if (cancelled) {
                    resultCallback.cancel(null);
                } else {
                    try {
                        // lets the compiler accept the ExecutionException handler
                        if (false) {
                            throw (ExecutionException) null;
                        }
                        // The callback receives either the value or, from the handler below, a
                        // failure wrapping the exception's cause, never the ExecutionException
                        // itself.
                        resultCallback.accept(FutureValues.getDone(future));
                    } catch (ExecutionException e) {
                        Throwable cause = e.getCause();
                        // In kind 0 the cause goes through AppHelper.checkNotNull before it is
                        // wrapped.
                        AppHelper.checkNotNull(cause);
                        resultCallback.accept(CoreUtils.createFailure(cause));
                    }
                }
                return;
            }
            default: {
                Future future = this.future;
                boolean cancelled = future.isCancelled();
                ReleasableTask resultCallback = this.callback;
                if (cancelled) {
                    resultCallback.cancel(null);
                } else {
                    try {
                        // lets the compiler accept the ExecutionException handler
                        if (false) {
                            throw (ExecutionException) null;
                        }
                        resultCallback.accept(Flags.getDone(future));
                    } catch (ExecutionException e2) {
                        Throwable cause2 = e2.getCause();
                        // With no cause, a StrictNullPointerException is built, passed to
                        // sanitizeStackTrace with AppHelper's class name, and thrown out of run,
                        // so the callback is never invoked.
                        if (cause2 == null) {
                            StrictNullPointerException strictNullPointerException = new StrictNullPointerException();
                            AppHelper.sanitizeStackTrace(strictNullPointerException, AppHelper.class.getName());
                            throw strictNullPointerException;
                        }
                        resultCallback.accept(CoreUtils.createFailure(cause2));
                    }
                }
                return;
            }
        }
    }
}
