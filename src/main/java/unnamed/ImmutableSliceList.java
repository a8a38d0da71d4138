/*
 * A read-only list view over a shared array in which this list's elements occupy every second
 * slot, starting at offset.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableSliceList extends Zo {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public ImmutableSliceList(Object[] elements, int offset, int length) {
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against length before the array is read; e.g. offset 1 and index 2
        // read slot 5.
        CoreUtils.checkElementIndex(index, this.length);
        // Every second slot starting at offset holds one of this list's elements.
        Object it = this.elements[index + index + this.offset];
        // A null in an element slot throws instead of being returned.
        Objects.requireNonNull(it);
        return it;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
