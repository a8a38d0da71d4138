package unnamed;

/**
 * Base of the compiled lambda classes: it only records how many arguments the function takes. The
 * int each subclass passes to the constructor is that arity.
 */
public abstract class WorkerBase implements Countable {
    public final int arity;

    public WorkerBase(int arity) {
        this.arity = arity;
    }

    @Override
    public final int count() {
        return this.arity;
    }
}
