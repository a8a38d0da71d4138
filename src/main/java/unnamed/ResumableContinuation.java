/*
 * Stores the resumed result, sets the sign bit of label, and passes this object to
 * SupportUtils.invokeBlocking with null for its other two arguments.
 */
package unnamed;

public final class ResumableContinuation extends ChildHandleNode {
    public ConfigHolder continuation;
    public Object result;
    public int label;

    public ResumableContinuation(Sink completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label = label | Integer.MIN_VALUE;
        return SupportUtils.invokeBlocking(null, null, this);
    }
}
