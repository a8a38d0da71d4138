/*
 * Provides delays on one scheduled thread: scheduleResume queues a job that passes Unit to the
 * waiting task once the delay is up. It also registers a CancelHandler built around the resulting
 * ScheduledFuture on that task.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;

/**
 * Runs delays when the context's dispatcher cannot: one daemon thread resumes the waiting
 * continuation, which then continues on its own dispatcher.
 */
public final class FallbackExecutor implements DelayScheduler {
    public static final FallbackExecutor INSTANCE = new FallbackExecutor();

    private final ScheduledThreadPoolExecutor executor;

    private FallbackExecutor() {
        this.executor = new ScheduledThreadPoolExecutor(1, runnable -> {
            Thread thread = new Thread(runnable, "kotlinx.coroutines.DefaultExecutor");
            // Daemon, so this thread alone never keeps the JVM running.
            thread.setDaemon(true);
            return thread;
        });
        // With this set, a cancelled future leaves the queue at once instead of staying until its
        // time.
        this.executor.setRemoveOnCancelPolicy(true);
    }

    @Override
    public void scheduleResume(long delayMillis, ReleasableTask task) {
        // Negative delays are clamped to 0, so a delay of -5 runs as soon as the thread is free.
        ScheduledFuture future = this.executor.schedule(() -> task.accept(Unit.INSTANCE), Math.max(0L, delayMillis), TimeUnit.MILLISECONDS);
        task.onCancel(new CancelHandler(0, future));
    }

    @Override
    public String toString() {
        return "DefaultExecutor";
    }
}
