package unnamed;

public final class WrapperContinuation extends BaseContinuation {
    public int label;
    public Object result;
    public final SuspendingCall owner;

    public WrapperContinuation(SuspendingCall owner, BaseContinuation c) {
        super(c);
        this.owner = owner;
    }

    @Override
    public final Object resumeWith(Object obj) {
        this.result = obj;
        // Every resume stores the result and sets label's sign bit before calling owner again.
        this.label |= Integer.MIN_VALUE;
        Object d = this.owner.call(null, 0, 0L, this);
        // The suspension marker is passed through unchanged; any other result is wrapped.
        if (d == CoroutineMarkers.COROUTINE_SUSPENDED) {
            return d;
        }
        return new ResultWrapper(d);
    }
}
