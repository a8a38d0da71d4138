package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class AbstractSizedSet extends AbstractSet implements Set {
    public AbstractSizedSet() {
    }

    /**
     * Subclasses supply the element count here; size is final and defers to it.
     */
    public abstract int count();

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        return count();
    }

    /**
     * The int argument is ignored.
     */
    public AbstractSizedSet(int i) {
    }
}
