package unnamed;

/**
 * The scheduling context a queued task carries. Kind 1 marks a task that may block, which the
 * task queues count apart so blocking work does not starve the rest.
 */
public final class SchedulerTaskContext {
    public final int kind;

    public SchedulerTaskContext(int kind) {
        this.kind = kind;
    }
}
