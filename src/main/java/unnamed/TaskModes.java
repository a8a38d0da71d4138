package unnamed;

/**
 * The scheduling contexts of tasks queued on the shared worker pool.
 */
public final class TaskModes {
    /** For tasks that may block (input and output); the pool gives them threads of their own. */
    public static final SchedulerTaskContext DEFAULT = new SchedulerTaskContext(1);
    /** For computation, which shares a pool as large as the number of processors. */
    public static final SchedulerTaskContext NON_BLOCKING = new SchedulerTaskContext(0);

    private TaskModes() {
    }
}
