/*
 * Presents the elements stored in an ArrayMapBase as a live Collection: every read and removal
 * goes straight to the backing map, so changes show up in both. Elements are read with selector 1
 * through map.get, ValueIterator and toArrayOf, and located with indexOfValue. Insertion is
 * rejected.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public final class KeySetView implements Collection {
    public final ArrayMapBase backing;

    public KeySetView(ArrayMapBase backing) {
        this.backing = backing;
    }

    @Override
    public final boolean add(Object item) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection items) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        backing.clear();
    }

    @Override
    public final boolean contains(Object item) {
        // A negative index from indexOfValue means not found, so only a non-negative one counts as
        // present.
        ArrayMapBase map = backing;
        int index = map.indexOfValue(item);
        return index >= 0;
    }

    @Override
    public final boolean containsAll(Collection items) {
        // Stops at the first missing element; an empty argument collection yields true.
        for (Object element : items) {
            if (!contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        ArrayMapBase map = backing;
        return map.size() == 0;
    }

    @Override
    public final Iterator iterator() {
        return new ValueIterator(backing, 1);
    }

    @Override
    public final boolean remove(Object item) {
        // Removes at most one entry, the one indexOfValue reports, even if the element occurs more
        // than once.
        ArrayMapBase map = backing;
        int index = map.indexOfValue(item);
        if (index >= 0) {
            map.removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection items) {
        ArrayMapBase map = backing;
        int size = map.size();
        boolean modified = false;
        int i = 0;
        // After a removal, i steps back and size shrinks so index i is checked again, where the
        // next entry sits if removeAt closes the gap; e.g. size 3 with entry 0 removed continues
        // at i = 0 with size 2.
        while (i < size) {
            Object value = map.get(i, 1);
            if (items.contains(value)) {
                map.removeAt(i);
                modified = true;
                i--;
                size--;
            }
            i++;
        }
        return modified;
    }

    @Override
    public final boolean retainAll(Collection items) {
        ArrayMapBase map = backing;
        int size = map.size();
        boolean modified = false;
        int i = 0;
        // Same index-rewind scheme as removeAll, but an entry is dropped when the argument
        // collection does not contain it.
        while (i < size) {
            Object value = map.get(i, 1);
            if (!items.contains(value)) {
                map.removeAt(i);
                modified = true;
                i--;
                size--;
            }
            i++;
        }
        return modified;
    }

    @Override
    public final int size() {
        return backing.size();
    }

    @Override
    public final Object[] toArray() {
        ArrayMapBase map = backing;
        int size = map.size();
        // Copies elements in index order into a new array sized to the map at call time.
        Object[] arr = new Object[size];
        for (int i = 0;
             i < size;
             i++) {
            Object value = map.get(i, 1);
            arr[i] = value;
        }
        return arr;
    }

    @Override
    public final Object[] toArray(Object[] destination) {
        ArrayMapBase map = backing;
        return map.toArrayOf(destination, 1);
    }
}
