/*
 * Lazily created process-wide singleton holding a HandlerExecutor task queue. getInstance uses
 * double-checked locking on the volatile field, so only one instance is ever built.
 */
package unnamed;

public final class SharedScheduler {
    public static volatile SharedScheduler instance;
    public static final SchedulerExecutor DEFAULT_EXECUTOR = new SchedulerExecutor(0);
    public final HandlerExecutor taskQueue = new HandlerExecutor();

    public static SharedScheduler getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (SharedScheduler.class) {
            if (instance == null) {
                instance = new SharedScheduler();
            }
        }
        return instance;
    }
}
