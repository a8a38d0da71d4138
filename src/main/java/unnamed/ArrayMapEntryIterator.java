/*
 * Walks an ArrayMapBase by position and acts as the Map.Entry for the current position itself, so
 * next returns this same object rather than a fresh entry. index starts at -1 and lastIndex at
 * size minus one. next sets entryValid and remove clears it, and every entry accessor throws
 * IllegalStateException while it is false. Keys and values are read through get(index, 0) and
 * get(index, 1).
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ArrayMapEntryIterator implements Iterator, Map.Entry {
    public boolean entryValid;
    /**
     * Set from the map size at construction and lowered only by remove, so size changes made any
     * other way are not reflected in hasNext.
     */
    public int lastIndex;
    public final ArrayMapBase map;
    /**
     * Position of the current entry, -1 before the first next. For a map of size 3, lastIndex is
     * 2, next yields positions 0, 1 and 2, and then hasNext is false.
     */
    public int index = -1;

    public ArrayMapEntryIterator(ArrayMapBase arrayMap) {
        int size;
        this.map = arrayMap;
        this.entryValid = false;
        size = arrayMap.size();
        this.lastIndex = size - 1;
    }

    @Override
    public final boolean equals(Object other) {
        if (!this.entryValid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        if (!(other instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) other;
        Object key = entry.getKey();
        Object key2 = this.map.get(this.index, 0);
        // Keys match by identity or by equals. Values then match by identity, or by equals when
        // the given value is non-null, so a null value only equals a null value.
        if (key == key2 || (key != null && key.equals(key2))) {
            Object value = entry.getValue();
            Object value2 = this.map.get(this.index, 1);
            if (value == value2) {
                return true;
            }
            if (value != null) {
                return value.equals(value2);
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        int index;
        if (!this.entryValid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        index = this.index;
        return this.map.get(index, 0);
    }

    @Override
    public final Object getValue() {
        int index;
        if (!this.entryValid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        index = this.index;
        return this.map.get(index, 1);
    }

    @Override
    public final boolean hasNext() {
        int i;
        int i2;
        i = this.index;
        i2 = this.lastIndex;
        return i < i2;
    }

    @Override
    public final int hashCode() {
        int index;
        int i;
        int i2;
        if (!this.entryValid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        index = this.index;
        Object key = this.map.get(index, 0);
        Object value = this.map.get(this.index, 1);
        i = key == null ? 0 : key.hashCode();
        i2 = value != null ? value.hashCode() : 0;
        // XOR of the key and value hashes, with zero standing for null, which is the formula
        // Map.Entry specifies.
        return i ^ i2;
    }

    @Override
    public final Object next() {
        int i;
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        i = this.index + 1;
        this.index = i;
        this.entryValid = true;
        return this;
    }

    @Override
    public final void remove() {
        int index;
        int i;
        int i2;
        if (!this.entryValid) {
            throw new IllegalStateException();
        }
        index = this.index;
        // Stepping index and lastIndex back by one after removeAt makes the next call to next
        // revisit the same position. Clearing entryValid makes a second remove without a next
        // throw.
        this.map.removeAt(index);
        i = this.index - 1;
        this.index = i;
        i2 = this.lastIndex - 1;
        this.lastIndex = i2;
        this.entryValid = false;
    }

    @Override
    public final Object setValue(Object obj) {
        int index;
        if (!this.entryValid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        ArrayMapBase arrayMapBase = this.map;
        index = this.index;
        Object value = arrayMapBase.setValueAt(index, obj);
        return value;
    }

    public final String toString() {
        Object value;
        // Goes through getKey, so printing before the first next or after remove throws as well.
        Object key = getKey();
        value = getValue();
        return key + "=" + value;
    }
}
