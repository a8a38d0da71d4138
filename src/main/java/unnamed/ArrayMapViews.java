package unnamed;

import java.util.Map;

/**
 * ArrayMapBase over a BaseArrayMap that is also a Map (j0, the ArrayMap). kind only tells apart
 * the uses merged into this class; each reads the same map.
 */
public final class ArrayMapViews extends ArrayMapBase {
    public final int kind;
    public final BaseArrayMap map;

    public ArrayMapViews(int kind, BaseArrayMap map) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final int size() {
        return this.map.size;
    }

    @Override
    public final Object get(int index, int column) {
        return this.map.array[(index << 1) + column];
    }

    @Override
    public final int indexOf(Object key) {
        return this.map.indexOfKey(key);
    }

    @Override
    public final int indexOfValue(Object value) {
        return this.map.indexOfValue(value);
    }

    @Override
    public final Map toMap() {
        return (Map) this.map;
    }

    @Override
    public final void put(Object key, Object value) {
        this.map.put(key, value);
    }

    @Override
    public final Object setValueAt(int index, Object value) {
        return this.map.setValueAt(index, value);
    }

    @Override
    public final void removeAt(int index) {
        this.map.removeAt(index);
    }

    @Override
    public final void clear() {
        this.map.clear();
    }
}
