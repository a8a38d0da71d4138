package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

/**
 * Walks a list backwards through its ListIterator, which starts at the end. delegate is public
 * because callers step it with hasPrevious/previous directly.
 */
public final class ReversedListIterator implements Iterator {
    public final ListIterator delegate;

    public ReversedListIterator(ListIterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasPrevious();
    }

    @Override
    public final Object next() {
        return this.delegate.previous();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
