/*
 * Base for runnables that carry a mutable delay in milliseconds and a scheduler task context.
 */
package unnamed;

public abstract class TimedRunnable implements Runnable {
    public SchedulerTaskContext logger;
    public long delayMillis;

    public TimedRunnable(long delayMillis, SchedulerTaskContext logger) {
        this.delayMillis = delayMillis;
        this.logger = logger;
    }
}
