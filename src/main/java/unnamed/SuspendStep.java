package unnamed;

/** Continuação da chamada suspensa de {@link Owner#run}. */
public final class SuspendStep extends R4 {

    public StepState input;

    public Object resultValue;

    public int labelState;

    public final Owner owner;

    public SuspendStep(Owner parent, R4 child) {
        super(child);
        this.owner = parent;
    }

    @Override
    public final Object k(Object result) {
        this.resultValue = result;
        this.labelState |= Integer.MIN_VALUE;
        return owner.run(null, this);
    }
}
