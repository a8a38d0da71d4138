/*
 * A random-access window onto a parent list that covers parent positions from offset up to end
 * (exclusive) and reads through to the parent on each get.
 */
package unnamed;

import java.util.RandomAccess;

public final class SubListView extends BaseList implements RandomAccess {
    public final BaseList parent;
    public final int offset;
    public final int size;

    public SubListView(BaseList parent, int offset, int end) {
        super(0);
        this.parent = parent;
        this.offset = offset;
        // The range is checked against the parent's size at construction; the window's size is
        // then fixed and does not follow later parent changes.
        Measurement2.checkRange(offset, end, parent.getSize());
        this.size = end - offset;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object get(int index) {
        int size = this.size;
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        // E.g. offset 3 and index 2 read parent index 5.
        int parentIndex = this.offset + index;
        return this.parent.get(parentIndex);
    }
}
