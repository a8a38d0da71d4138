/*
 * State holder for SuspendRunner.runSuspend. Each resume stores the result and re-enters that
 * method with this object.
 */
package unnamed;

public final class SuspendContinuation2 extends ChildHandleNode {
    public SuspendRunner spilledOwner;
    public Object result;
    public int label;
    public final SuspendRunner owner;

    public SuspendContinuation2(SuspendRunner suspendRunner, ChildHandleNode completion) {
        super(completion);
        this.owner = suspendRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits.
        this.label |= Integer.MIN_VALUE;
        return SuspendRunner.runSuspend(this.owner, this);
    }
}
