package unnamed;

import java.util.Iterator;

/**
 * A sequence over a value it wraps (Kotlin's asSequence). Kind 2 wraps an Iterator, so it can be
 * iterated only once; any other kind wraps an Iterable and starts a new iteration each time.
 */
public final class WrappedValue implements ItemIterable {
    public final int kind;
    public final Object value;

    public WrappedValue(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 2:
                return (Iterator) this.value;
            default:
                return ((Iterable) this.value).iterator();
        }
    }
}
