package unnamed;

/**
 * Kind of a descriptor with elements. The constants are in {@link CounterKind}: FIRST class,
 * SECOND list, THIRD map, FOURTH object.
 */
public abstract class CounterBase extends ObdHelper {
    protected CounterBase(int id) {
        super(id);
    }
}
