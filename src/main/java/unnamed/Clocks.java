package unnamed;

/**
 * The wall clock as a no-argument function (System::currentTimeMillis), the default that code
 * reading the time through an Action gets when no other clock is supplied.
 */
public final class Clocks implements Action {
    public static final Clocks SYSTEM = new Clocks();

    private Clocks() {
    }

    /** Milliseconds since the epoch, boxed as a Long. */
    @Override
    public final Object invoke() {
        return System.currentTimeMillis();
    }
}
