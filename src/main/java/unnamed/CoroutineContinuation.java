/*
 * Continuation that, on resumption, stores the result, sets the top bit of label and re-enters
 * ConstraintTrackingKt.runAndGetResult with itself.
 */
package unnamed;

public final class CoroutineContinuation extends ChildHandleNode {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ConstraintTrackingKt.runAndGetResult(null, null, this);
    }

    public CoroutineContinuation(Sink c) {
        super(c);
    }
}
