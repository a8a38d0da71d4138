package unnamed;

/**
 * Value converter of a gauge tile: each numeric reading passes through it before it is drawn (for
 * example a unit change). apply and convert are the same conversion under the two names callers
 * use.
 */
public abstract class BitmapCache {
    public abstract Object apply(Object value);

    public final Object convert(Object value) {
        return apply(value);
    }
}
