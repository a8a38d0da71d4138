package unnamed;

import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The shared scheduler's executors: kind 0 runs tasks on the main thread, any other kind on the
 * disk-I/O pool.
 */
public final class SchedulerExecutor implements Executor {
    public final int kind;

    public SchedulerExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable runnable) {
        HandlerExecutor queue = SharedScheduler.getInstance().taskQueue;
        if (this.kind != 0) {
            queue.executor.execute(runnable);
            return;
        }
        if (queue.mainHandler == null) {
            synchronized (queue.lock) {
                // Checked again under the lock so concurrent first calls make one handler.
                if (queue.mainHandler == null) {
                    queue.mainHandler = HandlerExecutor.createHandler(Looper.getMainLooper());
                }
            }
        }
        queue.mainHandler.post(runnable);
    }
}
