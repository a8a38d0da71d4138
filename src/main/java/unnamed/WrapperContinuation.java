/*
 * Continuation that, on resumption, stores the result, sets the top bit of label and calls
 * owner.call with itself. A COROUTINE_SUSPENDED reply is passed back unchanged; any other reply is
 * wrapped in a ResultWrapper.
 */
package unnamed;

public final class WrapperContinuation extends ChildHandleNode {
    public int label;
    public Object result;
    public final SuspendingCall owner;

    public WrapperContinuation(SuspendingCall owner, ChildHandleNode c) {
        super(c);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object d = this.owner.call(null, 0, 0L, this);
        if (d == CoroutineIntrinsics.COROUTINE_SUSPENDED) {
            return d;
        }
        return new ResultWrapper(d);
    }
}
