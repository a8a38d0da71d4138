package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs the engine's bookkeeping tasks one at a time, in order, on a background pool; executor
 * posts to the main thread. Built with kind 1 instead, execute runs each task at once on the
 * calling thread.
 */
public final class TaskExecutor implements Executor {
    public final int kind;
    public final Executor backgroundExecutor;
    /** The main thread. */
    public final DispatchingExecutor executor;
    public final ArrayDeque tasks = new ArrayDeque();
    public Runnable active;

    public TaskExecutor(Executor backgroundExecutor) {
        this.kind = 0;
        this.backgroundExecutor = backgroundExecutor;
        this.executor = new DispatchingExecutor();
    }

    public TaskExecutor(int kind) {
        this.kind = kind;
        this.backgroundExecutor = null;
        this.executor = null;
    }

    public final void executeOnTaskThread(Runnable runnable) {
        execute(runnable);
    }

    @Override
    public final void execute(final Runnable runnable) {
        if (this.backgroundExecutor == null) {
            runnable.run();
            return;
        }
        synchronized (this.tasks) {
            this.tasks.add((Runnable) () -> {
                try {
                    runnable.run();
                } finally {
                    scheduleNext();
                }
            });
            if (this.active == null) {
                scheduleNext();
            }
        }
    }

    // The next task starts only when the previous one has ended, so tasks never overlap.
    public final void scheduleNext() {
        synchronized (this.tasks) {
            this.active = (Runnable) this.tasks.poll();
            if (this.active != null) {
                this.backgroundExecutor.execute(this.active);
            }
        }
    }
}
