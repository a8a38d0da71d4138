package unnamed;

/**
 * A flow whose suspending collect its continuation (CollectContinuation) re-enters on resume;
 * collector is null then, as the continuation keeps the call's state.
 */
public interface CollectorStep {
    Object collect(Object collector, Sink continuation);
}
