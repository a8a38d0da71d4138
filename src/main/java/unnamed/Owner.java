package unnamed;

/**
 * The owner of a suspending call that SuspendStep re-enters on resume; input is null then, as the
 * continuation keeps the call's state.
 */
public interface Owner {
    Object run(Object input, Sink continuation);
}
