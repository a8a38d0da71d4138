package unnamed;

/**
 * Base of the serial kinds a descriptor reports through {@link Reader2#getState()}: primitive
 * ({@link PrimitiveKind}), structure ({@link CounterBase}), enum and contextual ({@link Category}).
 * A few sealed results of the app share it as their base, so the id tells the branches apart.
 */
public abstract class ObdHelper {
    public final int id;

    protected ObdHelper(int id) {
        this.id = id;
    }

    /** Kinds print as their class name, as the serialization library's error messages expect. */
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
