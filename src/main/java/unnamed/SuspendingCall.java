package unnamed;

/**
 * The owner of a suspending call that WrapperContinuation re-enters on resume, with its arguments
 * zeroed, as the continuation keeps the call's state.
 */
public interface SuspendingCall {
    Object call(Object arg, int flags, long time, Sink continuation);
}
