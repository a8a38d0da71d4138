package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class FutureCallbackRunnable implements Runnable {
    public final int kind;
    public final TrackedFuture future;
    public final ResultCallback callback;

    public FutureCallbackRunnable(TrackedFuture trackedFuture, ResultCallback resultCallback, int i) {
        this.kind = i;
        this.future = trackedFuture;
        this.callback = resultCallback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Future future = this.future;
                boolean cancelled = future.isCancelled();
                ResultCallback resultCallback = this.callback;
                if (cancelled) {
                    resultCallback.onCancelled(null);
                } else {
                    try {
                        // lets the compiler accept the ExecutionException handler
                        if (false) {
                            throw (ExecutionException) null;
                        }
                        resultCallback.onSuccess(FutureUtils.getUninterruptibly(future));
                    } catch (ExecutionException e) {
                        Throwable cause = e.getCause();
                        AppHelper.checkNotNull(cause);
                        resultCallback.onSuccess(CoreUtils.createFailure(cause));
                    }
                }
                return;
            }
            default: {
                Future future = this.future;
                boolean cancelled = future.isCancelled();
                ResultCallback resultCallback = this.callback;
                if (cancelled) {
                    resultCallback.onCancelled(null);
                } else {
                    try {
                        // lets the compiler accept the ExecutionException handler
                        if (false) {
                            throw (ExecutionException) null;
                        }
                        resultCallback.onSuccess(Flags.getDone(future));
                    } catch (ExecutionException e2) {
                        Throwable cause2 = e2.getCause();
                        if (cause2 == null) {
                            StrictNullPointerException strictNullPointerException = new StrictNullPointerException();
                            AppHelper.sanitizeStackTrace(strictNullPointerException, AppHelper.class.getName());
                            throw strictNullPointerException;
                        }
                        resultCallback.onSuccess(CoreUtils.createFailure(cause2));
                    }
                }
                return;
            }
        }
    }
}
