package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs each task at once on the calling thread; for listeners too small to be worth a thread hop.
 */
public final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }

    @Override
    public String toString() {
        return "DirectExecutor";
    }
}
