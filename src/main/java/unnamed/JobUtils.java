package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Job operations that callers reach through a job or a context.
 */
public final class JobUtils {
    private JobUtils() {
    }

    /**
     * Registers handler to run when job completes, not when it starts cancelling, and not at once
     * if it is already complete (then NonDisposableHandle.INSTANCE is returned). mask is the
     * default-argument mask of the call: only onCancelling is left at its default.
     */
    public static DisposableHandle attachHandler(AbstractJob job, ParentHandle handler, int mask) {
        return job.invokeOnCompletion(false, false, handler);
    }

    /** Cancels the context's job, if it has one. */
    public static void cancel(Resolver2 context, CancellationException cause) {
        CancellableJob job = (CancellableJob) context.lookup(ContextKeys.JOB);
        if (job != null) {
            job.cancel(cause);
        }
    }
}
