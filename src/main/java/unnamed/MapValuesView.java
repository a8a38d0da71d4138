/*
 * Live view of the values of a BuilderMap, shown as a Collection. Reads, size and removals go
 * straight to the map, so a change made through either one shows in the other. Adding is refused,
 * since a value cannot be added without a key. remove, removeAll and retainAll call checkIsMutable
 * before changing anything.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesView extends AbstractCollection implements Collection {
    public final BuilderMap map;

    public MapValuesView(BuilderMap map) {
        this.map = map;
    }

    @Override // java.util.Collection
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection
    public final boolean addAll(Collection elements) {
        AppHelper.checkNotNullParameter(elements, "elements");
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection
    public final void clear() {
        this.map.clear();
    }

    @Override // java.util.Collection
    public final boolean contains(Object obj) {
        return this.map.containsValue(obj);
    }

    @Override // java.util.Collection
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override // java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        BuilderMap map = this.map;
        // getClass() here serves only as a null check on map, failing before the iterator is
        // built.
        map.getClass();
        return new BuilderMapIterator(map, 2);
    }

    @Override // java.util.Collection
    public final boolean remove(Object obj) {
        BuilderMap map = this.map;
        map.checkIsMutable();
        // Each call removes a single entry, the one whose index is returned; a negative index
        // means no match and leaves the map unchanged.
        int index = map.indexOfValue(obj);
        if (index < 0) {
            return false;
        }
        map.removeEntryAt(index);
        return true;
    }

    @Override // java.util.Collection
    public final boolean removeAll(Collection elements) {
        AppHelper.checkNotNullParameter(elements, "elements");
        this.map.checkIsMutable();
        // The inherited removeAll walks this view's iterator and removes each value contained in
        // elements, so a value held by several entries removes all of them.
        return super.removeAll(elements);
    }

    @Override // java.util.Collection
    public final boolean retainAll(Collection elements) {
        AppHelper.checkNotNullParameter(elements, "elements");
        this.map.checkIsMutable();
        return super.retainAll(elements);
    }

    @Override // java.util.Collection
    public final int size() {
        // Size is the map's entry count, so duplicate values are each counted.
        return this.map.length;
    }
}
