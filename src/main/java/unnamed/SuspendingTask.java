package unnamed;

/**
 * The owner of a suspending call that SuspendContinuation re-enters on resume.
 */
public interface SuspendingTask {
    Object run(Sink continuation);

    static Object runSuspend(SuspendingTask task, Sink continuation) {
        return task.run(continuation);
    }
}
