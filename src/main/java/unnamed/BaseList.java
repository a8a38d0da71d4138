package unnamed;

import java.util.AbstractList;

/**
 * Base of read-only lists (Kotlin's AbstractList): a subclass gives getSize() and get(index), and
 * every mutator throws UnsupportedOperationException.
 */
public abstract class BaseList extends AbstractList {
    /** The subclasses pass 0; the value is not used. */
    public BaseList(int unused) {
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
