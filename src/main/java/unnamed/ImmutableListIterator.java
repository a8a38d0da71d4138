/*
 * Reads a Zo by index through size and get, keeping position as a cursor between elements: next
 * reads at it and moves forward, previous moves back and reads, so a next followed by a previous
 * returns the same element.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Read-only ListIterator over a Zo by index, starting before position index; set, add and remove
 * throw UnsupportedOperationException.
 */
public final class ImmutableListIterator implements ListIterator {
    public final Zo list;
    public int position;

    public ImmutableListIterator(Zo list, int index) {
        this.list = list;
        this.position = index;
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.list.size();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Post-increment: from position 0 on a two-element list, two calls give elements 0 and 1
        // and leave position at 2, where hasNext is false.
        return this.list.get(this.position++);
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Pre-decrement steps back first, so from position 2 this returns element 1.
        return this.list.get(--this.position);
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final int previousIndex() {
        return this.position - 1;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
