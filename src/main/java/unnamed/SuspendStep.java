/*
 * Continuation object for Owner.run. It holds the input, the last result and a label, and on
 * resumption calls run again with itself.
 */
package unnamed;

/** Continuação da chamada suspensa de {@link Owner#run}. */
public final class SuspendStep extends ChildHandleNode {

    public Object input;

    public Object resultValue;

    public int labelState;

    public final Owner owner;

    public SuspendStep(Owner parent, ChildHandleNode child) {
        super(child);
        this.owner = parent;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        this.labelState |= Integer.MIN_VALUE;
        return owner.run(null, this);
    }
}
