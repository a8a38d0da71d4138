package unnamed;

/**
 * The owner of a suspending call that CoroutineContinuation2 re-enters on resume; value is null
 * then, as the continuation keeps the call's state.
 */
public interface SuspendOwner {
    Object invoke(Object value, Sink continuation);
}
