/*
 * Continuation object for a suspended FlowSupport.collectAll call. Its fields hold the collector,
 * flow, owner and flags across a suspension, and label records where to resume.
 */
package unnamed;

public final class SuspendBlock extends ChildHandleNode {
    public ValueCollector collector;
    public CancellableIterable flow;
    public Object owner;
    public boolean started;
    public Object result;
    public int label;

    public SuspendBlock(Sink sink) {
        super(sink);
    }

    // Resumes the suspended call with the delivered result.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Under the Kotlin state-machine convention, the top bit of label tells collectAll, which
        // is called with this object, that it is resuming with result rather than starting fresh.
        this.label |= Integer.MIN_VALUE;
        return FlowSupport.collectAll(null, null, false, this);
    }
}
