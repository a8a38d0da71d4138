package unnamed;

public final class CoroutineContinuation extends BaseContinuation {
    public Object result;
    public int label;

    @Override
    public final Object resumeWith(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Each resume stores the result, marks label, and re-enters runAndGetResult with this
        // continuation.
        return ConstraintTrackingKt.runAndGetResult(null, null, this);
    }

    public CoroutineContinuation(Continuation2 c) {
        super(c);
    }
}
