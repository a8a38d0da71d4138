/*
 * Set view over an ArrayMapBase whose slots hold a key at index 0 and a value at index 1. With
 * kind 0 it acts as the entry set, yielding entries and matching keys together with values; any
 * other kind makes it the key set. Size, emptiness and clear go straight to the table, which is
 * read live, so the view follows later map changes. The entry view rejects single adds and
 * removals but accepts addAll as a bulk put; the key view rejects adds and supports removal.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapView implements Set {
    
    /**
     * 0 selects entry-set behaviour; every other value selects key-set behaviour.
     */
    public final int kind;
    public final ArrayMapBase table;

    public MapView(ArrayMapBase arrayMap, int i) {
        this.kind = i;
        this.table = arrayMap;
    }

    @Override
    public final boolean add(Object obj) {
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Puts each entry and reports whether the size changed, so overwriting the value of an
     * existing key returns false even though the map changed: with {a=1}, addAll of [a=2] gives
     * {a=2} and false.
     */
    @Override
    public final boolean addAll(Collection collection) {
        switch (this.kind) {
            case 0:
                ArrayMapBase arrayMap = table;
                int size = arrayMap.size();
                for (Map.Entry entry : (Collection<Map.Entry>) collection) {
                    arrayMap.put(entry.getKey(), entry.getValue());
                }
                return size != arrayMap.size();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                table.clear();
                return;
            default:
                this.table.clear();
                return;
        }
    }

    /**
     * An entry matches only if its key is present and the stored value equals its value, with two
     * nulls counting as equal; objects that are not entries are never contained.
     */
    @Override
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                int indexOf = this.table.indexOf(entry.getKey());
                if (indexOf >= 0) {
                    Object current = this.table.get(indexOf, 1);
                    Object value = entry.getValue();
                    return current == value || current != null && current.equals(value);
                }
                return false;
            default:
                return this.table.indexOf(obj) >= 0;
        }
    }

    /**
     * The key view checks against the map from toMap() rather than calling indexOf on the table.
     */
    @Override
    public final boolean containsAll(Collection collection) {
        switch (this.kind) {
            case 0:
                Iterator it = collection.iterator();
                while (it.hasNext()) {
                    if (!contains(it.next())) {
                        return false;
                    }
                }
                return true;
            default:
                Map map = this.table.toMap();
                Iterator it2 = collection.iterator();
                while (it2.hasNext()) {
                    if (!map.containsKey(it2.next())) {
                        return false;
                    }
                }
                return true;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                return ArrayMapBase.equalsImpl(this, obj);
            default:
                return ArrayMapBase.equalsImpl(this, obj);
        }
    }

    /**
     * The entry view sums keyHash ^ valueHash over all slots, with null hashing to 0, so one entry
     * with hashes 5 and 3 gives 6. The key view sums key hashes. Both follow the Set hashCode
     * rule, so equal sets hash alike.
     */
    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                int keyHash;
                int valueHash;
                int i = 0;
                for (int size = table.size() - 1; size >= 0; size--) {
                    Object key = this.table.get(size, 0);
                    Object value = this.table.get(size, 1);
                    if (key == null) {
                        keyHash = 0;
                    } else {
                        keyHash = key.hashCode();
                    }
                    if (value == null) {
                        valueHash = 0;
                    } else {
                        valueHash = value.hashCode();
                    }
                    i += keyHash ^ valueHash;
                }
                return i;
            default:
                int elementHash;
                int i2 = 0;
                for (int size2 = table.size() - 1; size2 >= 0; size2--) {
                    Object element = this.table.get(size2, 0);
                    if (element == null) {
                        elementHash = 0;
                    } else {
                        elementHash = element.hashCode();
                    }
                    i2 += elementHash;
                }
                return i2;
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return table.size() == 0;
            default:
                return table.size() == 0;
        }
    }

    /**
     * The entry view iterates with ArrayMapEntryIterator; the key view uses ValueIterator with
     * index 0, the key slot used throughout this class.
     */
    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new ArrayMapEntryIterator(table);
            default:
                return new ValueIterator(table, 0);
        }
    }

    /**
     * The key view removes the slot holding obj directly from the table and returns false when the
     * key is absent.
     */
    @Override
    public final boolean remove(Object obj) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                ArrayMapBase arrayMap = this.table;
                int indexOf = arrayMap.indexOf(obj);
                if (indexOf >= 0) {
                    arrayMap.removeAt(indexOf);
                    return true;
                }
                return false;
        }
    }

    /**
     * Removes each given key from the map returned by toMap() and reports true only if that map's
     * size dropped.
     */
    @Override
    public final boolean removeAll(Collection collection) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                Map map = this.table.toMap();
                int size = map.size();
                Iterator it = collection.iterator();
                while (it.hasNext()) {
                    map.remove(it.next());
                }
                if (size != map.size()) {
                    return true;
                }
                return false;
        }
    }

    /**
     * Walks the keys of the toMap() map, removes those the collection lacks, and reports true when
     * any were removed.
     */
    @Override
    public final boolean retainAll(Collection collection) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                Map map = this.table.toMap();
                int size = map.size();
                Iterator it = map.keySet().iterator();
                while (it.hasNext()) {
                    if (!collection.contains(it.next())) {
                        it.remove();
                    }
                }
                if (size != map.size()) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                return table.size();
            default:
                return table.size();
        }
    }

    /**
     * The key view fills the given array through toArrayOf with slot index 0.
     */
    @Override
    public final Object[] toArray(Object[] objArr) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                return this.table.toArrayOf(objArr, 0);
        }
    }

    /**
     * Copies keys in slot order, starting at index 0.
     */
    @Override
    public final Object[] toArray() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                ArrayMapBase arrayMap = this.table;
                Object[] objArr = new Object[arrayMap.size()];
                for (int i = 0; i < objArr.length; i++) {
                    objArr[i] = arrayMap.get(i, 0);
                }
                return objArr;
        }
    }

}
