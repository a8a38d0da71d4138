package unnamed;

/**
 * The process-wide worker pool behind the default and the input/output dispatchers.
 */
public final class SchedulerRegistry {
    public static final WorkerPoolScheduler shared = new WorkerPoolScheduler();

    private SchedulerRegistry() {
    }
}
