package unnamed;

/**
 * A no-argument lambda that returns the value it captured, such as the seed of a generated
 * sequence. kind only tells apart the lambdas merged into this class; each returns value.
 */
public final class ConstantSupplier extends WorkerBase implements Action {
    public final int kind;
    public final Object value;

    public ConstantSupplier(int kind, Object value) {
        super(0);
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        return this.value;
    }
}
