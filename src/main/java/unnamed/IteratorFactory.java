package unnamed;

/**
 * Makes a fresh iterator over the source on each call, for IndexedSequence. Kind 0 walks an array;
 * any other kind walks an Iterable such as a List.
 */
public final class IteratorFactory implements Action {
    public final int kind;
    public final Object source;

    public IteratorFactory(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ArrayIterator((Object[]) this.source);
            default:
                return ((Iterable) this.source).iterator();
        }
    }
}
