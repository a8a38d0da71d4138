/*
 * Thread factory that names each thread with a prefix chosen by useTaskPrefix plus a per-factory
 * counter, so the first thread is WM.task-1 or androidx.work-1. The atomic counter gives
 * concurrent calls distinct numbers.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final boolean useTaskPrefix;
    public NamedThreadFactory(boolean useTaskPrefix) {
        this.useTaskPrefix = useTaskPrefix;
    }

    public final AtomicInteger threadCount = new AtomicInteger(0);
    @Override
    public final Thread newThread(Runnable runnable) {
        AppHelper.checkParameterNotNull(runnable, "runnable");
        return new Thread(runnable, (useTaskPrefix ? "WM.task-" : "androidx.work-") + threadCount.incrementAndGet());
    }
}
