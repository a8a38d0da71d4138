package unnamed;

/**
 * The owner of a suspending call that SuspendContinuation2 re-enters on resume.
 */
public interface SuspendRunner {
    Object run(Sink continuation);

    static Object runSuspend(SuspendRunner owner, Sink continuation) {
        return owner.run(continuation);
    }
}
