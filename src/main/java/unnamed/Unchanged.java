package unnamed;

/**
 * Every constraint of the work spec is met.
 */
public final class Unchanged extends Change {
    public static final Unchanged INSTANCE = new Unchanged();

    @Override
    public String toString() {
        return "ConstraintsMet";
    }
}
