package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base for work units. stopReason starts at -256 and is atomic so it can be updated across
 * threads.
 */
public abstract class BaseWorker {
    public final Context appContext;
    public final WorkerParameters workerParams;
    public final AtomicInteger stopReason = new AtomicInteger(-256);
    public boolean stopped;
    // Set once the worker has been handed to the runner: a factory must never return it again.
    public boolean used;

    public abstract WeakCancelFuture startWork();

    public abstract WeakCancelFuture getForegroundInfo();

    public BaseWorker(Context context, WorkerParameters workerParameters) {
        this.appContext = context;
        this.workerParams = workerParameters;
    }
}
