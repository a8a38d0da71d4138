package unnamed;

/**
 * Base of the random number sources (Kotlin's Random). The sources here hand out a
 * java.util.Random through RandomProvider.getRandom, so this base holds nothing.
 */
public abstract class BaseRandom {
    /** The subclasses pass 0; the value is not used. */
    public BaseRandom(int unused) {
    }
}
