/*
 * Continuation for a SuspendOwner: when resumed it stores the incoming result, sets the top bit of
 * state and re-enters owner.invoke with itself, so the owner can read result and state back.
 */
package unnamed;

public final class CoroutineContinuation2 extends ChildHandleNode {
    public final SuspendOwner owner;
    public Object result;
    public int state;
    public DualHandler delegate;
    
    public CoroutineContinuation2(SuspendOwner owner, ChildHandleNode completion) {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the continuation as resumed before re-entering the owner.
        state |= 0x80000000;
        return owner.invoke(null, this);
    }
}
