/*
 * An array-backed map that creates its entry, key and value views lazily in one shared
 * ArrayMapViews holder and reuses them on later calls. Bulk insertion grows storage once and then
 * puts each entry.
 */
package unnamed;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Map;
import java.util.Set;

public final class j0 extends BaseArrayMap implements Map {
    public ArrayMapViews views;

    public j0() {
    }

    public j0(int i) {
        super(0);
    }

    @Override
    public final Set entrySet() {
        if (this.views == null) {
            this.views = new ArrayMapViews(0, this);
        }
        MapView set = this.views.entrySet;
        // Built only on first request; the second argument tells MapView which view it is, 0 here
        // and 1 for keys.
        if (set == null) {
            this.views.entrySet = new MapView(this.views, 0);
        }
        return this.views.entrySet;
    }

    @Override
    public final Set keySet() {
        if (this.views == null) {
            this.views = new ArrayMapViews(0, this);
        }
        MapView set = this.views.keySet;
        if (set == null) {
            this.views.keySet = new MapView(this.views, 1);
        }
        return this.views.keySet;
    }

    @Override
    public final Collection values() {
        if (this.views == null) {
            this.views = new ArrayMapViews(0, this);
        }
        KeySetView values = this.views.values;
        if (values == null) {
            this.views.values = new KeySetView(this.views);
        }
        return this.views.values;
    }

    @Override
    public final void putAll(Map map) {
        // Grow the backing arrays once up front, then insert.
        int currentSize = this.size;
        int newSize = map.size() + currentSize;
        int oldSize = this.size;
        int[] oldHashes = this.hashes;
        // Storage is reallocated only when the hash array can't hold both the current and incoming
        // entries; e.g. size 4 with 3 incoming needs 7.
        if (oldHashes.length < newSize) {
            Object[] oldArray = this.array;
            allocArrays(newSize);
            if (this.size > 0) {
                System.arraycopy(oldHashes, 0, this.hashes, 0, oldSize);
                // The object array uses two slots per entry, hence oldSize << 1.
                System.arraycopy(oldArray, 0, this.array, 0, oldSize << 1);
            }
            BaseArrayMap.freeArrays(oldHashes, oldArray, oldSize);
        }
        // If the size changed during the grow step, the map was modified concurrently, so
        // insertion is aborted.
        if (this.size != oldSize) {
            throw new ConcurrentModificationException();
        }
        // Each entry goes through put, so a key that is already present replaces its value.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }
}
