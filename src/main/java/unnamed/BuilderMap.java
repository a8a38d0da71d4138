package unnamed;

import java.util.Arrays;

/**
 * The storage of Kotlin's MapBuilder (the map behind buildMap), as its views and iterators read
 * it: entries sit in slots 0 until length in insertion order, keysArray and valuesArray hold them,
 * and presenceArray is negative for a slot whose entry was removed. valuesArray is created on the
 * first value write. Only the operations the views call are here; nothing here inserts.
 */
public final class BuilderMap {
    public Object[] keysArray;
    public Object[] valuesArray;
    public int[] presenceArray;
    /** Slots used so far, removed ones included. */
    public int length;
    /** Live entries. */
    public int size;
    /** Bumped on every structural change, so iterators can detect changes made behind them. */
    public int modCount;
    public boolean isReadOnly;

    public BuilderMap(int initialCapacity) {
        if (initialCapacity < 0) {
            throw new IllegalArgumentException("capacity must be non-negative.");
        }
        this.keysArray = new Object[initialCapacity];
        this.presenceArray = new int[initialCapacity];
    }

    public final void checkIsMutable() {
        if (this.isReadOnly) {
            throw new UnsupportedOperationException();
        }
    }

    public final boolean isEmpty() {
        return this.size == 0;
    }

    /** The first live slot holding value, or -1. */
    public final int indexOfValue(Object value) {
        Object[] values = this.valuesArray;
        for (int i = 0; i < this.length; i++) {
            if (this.presenceArray[i] >= 0 && AppHelper.areEqual(values == null ? null : values[i], value)) {
                return i;
            }
        }
        return -1;
    }

    public final boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    /** Clears the slot, so the key and value can be collected, and marks it removed. */
    public final void removeEntryAt(int index) {
        this.keysArray[index] = null;
        if (this.valuesArray != null) {
            this.valuesArray[index] = null;
        }
        this.presenceArray[index] = -1;
        this.size--;
        this.modCount++;
    }

    public final void clear() {
        checkIsMutable();
        Arrays.fill(this.keysArray, 0, this.length, null);
        if (this.valuesArray != null) {
            Arrays.fill(this.valuesArray, 0, this.length, null);
        }
        this.size = 0;
        this.length = 0;
        this.modCount++;
    }
}
