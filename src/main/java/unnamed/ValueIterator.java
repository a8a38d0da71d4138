package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks one column of an array map's views (0 keys, 1 values); remove() drops the whole entry
 * last returned from the map.
 */
public final class ValueIterator implements Iterator {
    public final ArrayMapBase map;
    public final int column;
    public int size;
    public int index;
    public boolean canRemove;

    public ValueIterator(ArrayMapBase map, int column) {
        this.map = map;
        this.column = column;
        this.size = map.size();
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object value = this.map.get(this.index, this.column);
        this.index++;
        this.canRemove = true;
        return value;
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException();
        }
        // The entry after the removed one moves into its place, so the index steps back.
        this.index--;
        this.size--;
        this.canRemove = false;
        this.map.removeAt(this.index);
    }
}
