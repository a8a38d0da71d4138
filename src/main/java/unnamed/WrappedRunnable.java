package unnamed;

/**
 * A task handed to an executor service by DispatchingExecutor; kind says who wrapped it (6:
 * DispatchingExecutor) and only shows in toString, so a stuck pool names its source.
 */
public final class WrappedRunnable implements Runnable {
    public final int kind;
    public final Runnable runnable;

    public WrappedRunnable(int kind, Runnable runnable) {
        this.kind = kind;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        this.runnable.run();
    }

    @Override
    public final String toString() {
        return "WrappedRunnable(" + this.kind + ", " + this.runnable + ")";
    }
}
