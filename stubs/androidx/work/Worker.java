/*
 * Stands in for androidx.work.Worker (WorkManager), which no reachable registry serves: a worker
 * whose doWork runs synchronously on the background executor of its WorkerParameters.
 */
package androidx.work;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BaseWorker;
import unnamed.ExpeditedWorkSupplier;
import unnamed.FutureCompleter;
import unnamed.WeakCancelFuture;
import unnamed.WorkResult;

public abstract class Worker extends BaseWorker {
    public final Context mAppContext;
    public final WorkerParameters mWorkerParams;

    public Worker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.mAppContext = context;
        this.mWorkerParams = workerParams;
    }

    /** The work itself, on a background thread; its result decides whether the work succeeded. */
    public abstract WorkResult doWork();

    @Override
    public final WeakCancelFuture startWork() {
        return runInBackground(new ExpeditedWorkSupplier(this, 1));
    }

    /** Only expedited work needs one; the default fails as the library's does. */
    @Override
    public WeakCancelFuture getForegroundInfo() {
        return runInBackground(new ExpeditedWorkSupplier(this, 0));
    }

    // A cancelled future stops the block from starting (it cannot stop one already running).
    private WeakCancelFuture runInBackground(final ExpeditedWorkSupplier block) {
        final FutureCompleter completer = new FutureCompleter(getClass().getName());
        WeakCancelFuture future = completer.safeFuture;
        final AtomicBoolean cancelled = new AtomicBoolean(false);
        completer.addCancellationListener(() -> cancelled.set(true), Runnable::run);
        this.mWorkerParams.mBackgroundExecutor.execute(() -> {
            if (cancelled.get()) {
                return;
            }
            try {
                completer.complete(block.invoke());
            } catch (Throwable error) {
                completer.fail(error);
            }
        });
        return future;
    }
}
