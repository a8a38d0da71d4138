package unnamed;

/**
 * The function reference Iterable::iterator (or Sequence::iterator) that a flat-mapped sequence
 * uses to walk each element's mapped result.
 */
public final class DefaultSelector extends AbstractFunctionReference {
    public static final DefaultSelector INSTANCE = new DefaultSelector();

    private DefaultSelector() {
        super(1, Iterable.class, "iterator", "iterator()Ljava/util/Iterator;", 0);
    }

    /** Takes an Iterable or an ItemIterable; anything else throws ClassCastException. */
    public final Object invoke(Object receiver) {
        if (receiver instanceof ItemIterable) {
            return ((ItemIterable) receiver).iterator();
        }
        return ((Iterable) receiver).iterator();
    }
}
