package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

/**
 * A memory-lean map (androidx's SimpleArrayMap): hashes holds the keys' hash codes sorted, and
 * array holds key and value of entry i at 2i and 2i + 1, so lookups are a binary search over
 * hashes. It suits small maps; every insert or removal shifts the arrays.
 */
public class BaseArrayMap {
    private static final int[] EMPTY_HASHES = new int[0];
    private static final Object[] EMPTY_ARRAY = new Object[0];

    public int[] hashes;
    public Object[] array;
    public int size;

    public BaseArrayMap() {
        this.hashes = EMPTY_HASHES;
        this.array = EMPTY_ARRAY;
    }

    public BaseArrayMap(int capacity) {
        if (capacity == 0) {
            this.hashes = EMPTY_HASHES;
            this.array = EMPTY_ARRAY;
        } else {
            allocArrays(capacity);
        }
    }

    /** Replaces the arrays with empty ones of the given entry capacity. */
    public final void allocArrays(int capacity) {
        this.hashes = new int[capacity];
        this.array = new Object[capacity << 1];
    }

    /**
     * Hands back arrays that are no longer used. androidx keeps small ones for reuse; here the
     * garbage collector takes them, so there is nothing to do.
     */
    public static void freeArrays(int[] hashes, Object[] array, int size) {
    }

    /** The entry index of key with the given hash, or the bitwise complement of where it would go. */
    private int indexOf(Object key, int hash) {
        int n = this.size;
        if (n == 0) {
            return ~0;
        }
        int index = binarySearch(this.hashes, n, hash);
        if (index < 0 || AppHelper.areEqual(key, this.array[index << 1])) {
            return index;
        }
        // Equal hashes sit next to each other, so the key is searched on both sides.
        int end;
        for (end = index + 1; end < n && this.hashes[end] == hash; end++) {
            if (AppHelper.areEqual(key, this.array[end << 1])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && this.hashes[i] == hash; i--) {
            if (AppHelper.areEqual(key, this.array[i << 1])) {
                return i;
            }
        }
        return ~end;
    }

    private static int binarySearch(int[] hashes, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int midVal = hashes[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }

    public final int indexOfKey(Object key) {
        return indexOf(key, key == null ? 0 : key.hashCode());
    }

    public final int indexOfValue(Object value) {
        for (int i = 0; i < this.size; i++) {
            if (AppHelper.areEqual(value, this.array[(i << 1) + 1])) {
                return i;
            }
        }
        return -1;
    }

    public final boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public final boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    public final Object get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? this.array[(index << 1) + 1] : null;
    }

    public final Object keyAt(int index) {
        return this.array[index << 1];
    }

    public final Object valueAt(int index) {
        return this.array[(index << 1) + 1];
    }

    /** Returns the value it replaced. */
    public final Object setValueAt(int index, Object value) {
        int slot = (index << 1) + 1;
        Object old = this.array[slot];
        this.array[slot] = value;
        return old;
    }

    public final boolean isEmpty() {
        return this.size <= 0;
    }

    public final int size() {
        return this.size;
    }

    /** Returns the previous value of key, or null when it was not present. */
    public final Object put(Object key, Object value) {
        int oldSize = this.size;
        int hash = key == null ? 0 : key.hashCode();
        int index = indexOf(key, hash);
        if (index >= 0) {
            return setValueAt(index, value);
        }
        index = ~index;
        if (oldSize >= this.hashes.length) {
            // Grows to 4, then 8, then by half again, as androidx does.
            int newCapacity = oldSize >= 8 ? oldSize + (oldSize >> 1) : oldSize >= 4 ? 8 : 4;
            int[] oldHashes = this.hashes;
            Object[] oldArray = this.array;
            allocArrays(newCapacity);
            if (oldSize != this.size) {
                throw new ConcurrentModificationException();
            }
            System.arraycopy(oldHashes, 0, this.hashes, 0, oldSize);
            System.arraycopy(oldArray, 0, this.array, 0, oldSize << 1);
            freeArrays(oldHashes, oldArray, oldSize);
        }
        if (index < oldSize) {
            System.arraycopy(this.hashes, index, this.hashes, index + 1, oldSize - index);
            System.arraycopy(this.array, index << 1, this.array, (index + 1) << 1, (oldSize - index) << 1);
        }
        if (oldSize != this.size || index >= this.hashes.length) {
            throw new ConcurrentModificationException();
        }
        this.hashes[index] = hash;
        this.array[index << 1] = key;
        this.array[(index << 1) + 1] = value;
        this.size++;
        return null;
    }

    /** Returns the removed value, or null when key was not present. */
    public final Object remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    /** Removes entry index and returns its value. */
    public final Object removeAt(int index) {
        Object old = this.array[(index << 1) + 1];
        int oldSize = this.size;
        int newSize = oldSize - 1;
        if (index < newSize) {
            System.arraycopy(this.hashes, index + 1, this.hashes, index, newSize - index);
            System.arraycopy(this.array, (index + 1) << 1, this.array, index << 1, (newSize - index) << 1);
        }
        this.array[newSize << 1] = null;
        this.array[(newSize << 1) + 1] = null;
        if (oldSize != this.size) {
            throw new ConcurrentModificationException();
        }
        this.size = newSize;
        return old;
    }

    public final void clear() {
        if (this.size > 0) {
            int[] oldHashes = this.hashes;
            Object[] oldArray = this.array;
            int oldSize = this.size;
            this.hashes = EMPTY_HASHES;
            this.array = EMPTY_ARRAY;
            this.size = 0;
            freeArrays(oldHashes, oldArray, oldSize);
        }
    }

    /** Equal to another BaseArrayMap or any Map with the same entries. */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof BaseArrayMap) {
            BaseArrayMap other = (BaseArrayMap) object;
            if (this.size != other.size) {
                return false;
            }
            for (int i = 0; i < this.size; i++) {
                Object key = keyAt(i);
                Object value = valueAt(i);
                if (value == null ? other.get(key) != null || !other.containsKey(key) : !value.equals(other.get(key))) {
                    return false;
                }
            }
            return true;
        }
        if (object instanceof Map) {
            Map other = (Map) object;
            if (this.size != other.size()) {
                return false;
            }
            for (int i = 0; i < this.size; i++) {
                Object key = keyAt(i);
                Object value = valueAt(i);
                if (value == null ? other.get(key) != null || !other.containsKey(key) : !value.equals(other.get(key))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /** The Map hash: the sum over entries of key hash XOR value hash. */
    @Override
    public int hashCode() {
        int result = 0;
        for (int i = 0; i < this.size; i++) {
            Object value = valueAt(i);
            result += this.hashes[i] ^ (value == null ? 0 : value.hashCode());
        }
        return result;
    }

    @Override
    public String toString() {
        if (isEmpty()) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(this.size * 28).append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            Object key = keyAt(i);
            sb.append(key != this ? key : "(this Map)").append('=');
            Object value = valueAt(i);
            sb.append(value != this ? value : "(this Map)");
        }
        return sb.append('}').toString();
    }
}
