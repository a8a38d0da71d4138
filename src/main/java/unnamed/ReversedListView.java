package unnamed;

import java.util.AbstractList;
import java.util.List;

/**
 * A read-only view of a list in reverse order (Kotlin's asReversed): index 0 is the delegate's
 * last element. It follows later changes to the delegate.
 */
public final class ReversedListView extends AbstractList {
    public final List delegate;

    public ReversedListView(List delegate) {
        AppHelper.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final Object get(int index) {
        int size = size();
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Element index " + index + " must be in range [0.." + (size - 1) + "].");
        }
        return this.delegate.get(size - 1 - index);
    }

    @Override
    public final ReversedListIterator iterator() {
        return new ReversedListIterator(this.delegate.listIterator(size()));
    }
}
