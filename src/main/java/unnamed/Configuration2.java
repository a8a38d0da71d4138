package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * How the work engine runs: the pool workers run on, the factory that creates them, and the
 * scheduler limits. The no-argument constructor gives the defaults.
 */
public final class Configuration2 {
    public final ExecutorService executor;
    public final ExecutorService taskExecutor;
    public final FuelUi clock;
    public final CarProfileManager workerFactory;
    /** How many specs the limited schedulers (JobScheduler) may hold at once. */
    public final int maxSchedulerLimit;
    public final int minJobSchedulerId;
    public final int maxJobSchedulerId;
    public final int contentUriTriggerWorkersLimit;

    public Configuration2() {
        // Workers get at most 4 threads and at least 2, fewer than the cores so the UI keeps one.
        int threads = Math.max(2, Math.min(ProcessorCount.AVAILABLE_PROCESSORS - 1, 4));
        this.executor = Executors.newFixedThreadPool(threads, new NamedThreadFactory(false));
        this.taskExecutor = Executors.newFixedThreadPool(threads, new NamedThreadFactory(true));
        this.clock = new FuelUi(28, false);
        this.workerFactory = new CarProfileManager();
        this.maxSchedulerLimit = 20;
        this.minJobSchedulerId = 0;
        this.maxJobSchedulerId = Integer.MAX_VALUE;
        this.contentUriTriggerWorkersLimit = 8;
    }
}
