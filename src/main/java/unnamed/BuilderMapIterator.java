/*
 * Walks the slots of a BuilderMap and yields entries (mode 0), keys (mode 1) or values (any other
 * mode). A slot counts as filled when its presenceArray value is non-negative. skipEmptySlots
 * keeps nextIndex on the next filled slot, or on length when none is left, which lets hasNext be a
 * single comparison. A snapshot of the map's modCount makes every next and remove call fail fast
 * after an outside change, and remove uses the last returned slot.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class BuilderMapIterator implements Iterator {
    /**
     * Always points at a filled slot or at map.length once skipEmptySlots has run.
     */
    public int nextIndex;
    public final int mode;
    public final BuilderMap map;
    /**
     * Set to -1 when there is no element that remove may delete, both at the start and after each
     * remove.
     */
    public int lastIndex;
    public int expectedModCount;

    public BuilderMapIterator(BuilderMap map, int mode) {
        this.mode = mode;
        AppHelper.checkNotNullParameter(map, "map");
        this.map = map;
        lastIndex = -1;
        expectedModCount = map.modCount;
        // Skips leading empty slots here so hasNext is correct before the first next call.
        skipEmptySlots();
    }

    public final void checkForComodification() {
        if (map.modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    public final void skipEmptySlots() {
        while (true) {
            int index = this.nextIndex;
            BuilderMap m = this.map;
            // Stops at the first slot whose presence value is non-negative. For example, presence
            // values [-1, -1, 4] starting from 0 leave nextIndex at 2.
            if (index >= m.length || m.presenceArray[index] >= 0) {
                return;
            }
            index++;
            this.nextIndex = index;
        }
    }

    @Override
    public final boolean hasNext() {
        return nextIndex < map.length;
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0:
                {
                    checkForComodification();
                    int index = this.nextIndex;
                    BuilderMap m = this.map;
                    if (index >= m.length) {
                        throw new NoSuchElementException();
                    }
                    this.nextIndex = index + 1;
                    lastIndex = index;
                    // The entry is bound to the map and the slot index rather than holding copied
                    // key and value.
                    MapEntry entry = new MapEntry(m, index);
                    // Moves past empty slots now so the following hasNext sees the next filled
                    // slot or the end.
                    skipEmptySlots();
                    return entry;
                }
            case 1:
                {
                    checkForComodification();
                    int index = this.nextIndex;
                    BuilderMap m = this.map;
                    if (index >= m.length) {
                        throw new NoSuchElementException();
                    }
                    this.nextIndex = index + 1;
                    lastIndex = index;
                    Object o = m.keysArray[index];
                    skipEmptySlots();
                    return o;
                }
            default:
                {
                    checkForComodification();
                    int index = this.nextIndex;
                    BuilderMap m = this.map;
                    if (index >= m.length) {
                        throw new NoSuchElementException();
                    }
                    this.nextIndex = index + 1;
                    lastIndex = index;
                    Object[] values = m.valuesArray;
                    AppHelper.checkNotNull(values);
                    Object o = values[lastIndex];
                    skipEmptySlots();
                    return o;
                }
        }
    }

    @Override
    public final void remove() {
        checkForComodification();
        // remove is allowed once per next; a second call without next throws.
        if (lastIndex == -1) {
            throw new IllegalStateException("Call next() before removing element from the iterator.");
        }
        BuilderMap m = this.map;
        m.checkIsMutable();
        m.removeEntryAt(lastIndex);
        lastIndex = -1;
        // Takes the map's new modCount after this iterator's own removal, so the next call does
        // not report a concurrent modification.
        expectedModCount = m.modCount;
    }
}
