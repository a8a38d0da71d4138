package unnamed;

/**
 * The converters a tile starts with, chosen by kind. Kind 12 is the identity: the reading is kept
 * as it is, only widened to a Double so every caller gets the same type back.
 */
public final class FixedSizeBitmapCache extends BitmapCache {
    public final int kind;

    public FixedSizeBitmapCache(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        // Only the identity kind exists; a tile that needs a unit change installs its own.
        return value == null ? null : Double.valueOf(((Number) value).doubleValue());
    }
}
