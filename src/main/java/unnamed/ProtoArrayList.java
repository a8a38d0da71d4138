/*
 * Array-backed list with random access, built on BaseProtoList's mutable flag. Every mutator calls
 * checkMutable first and increments modCount. Two paths grow a full array: add(i, o) and add(o)
 * resize it to max(length * 3 / 2 + 1, 10). EMPTY_LIST is a shared, non-mutable, zero-size
 * instance.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ProtoArrayList extends BaseProtoList implements RandomAccess {
    public static final Object[] EMPTY_ELEMENTS = new Object[0];
    public static final ProtoArrayList EMPTY_LIST = new ProtoArrayList(EMPTY_ELEMENTS, 0, false);
    public Object[] elements;
    public int size;

    public ProtoArrayList(Object[] elements, int size, boolean mutable) {
        this.mutable = mutable;
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final RandomAccessList sliceFrom(int i) {
        // The argument is the new capacity and must be at least size. The first i slots are copied
        // into a new mutable list of the same size; for example, size 3 and i 5 give a backing
        // array of length 5 with 3 elements. i can be 0 only when size is 0, in which case the
        // shared empty array is reused.
        if (i < size) {
            throw new IllegalArgumentException();
        }
        Object[] copy = i == 0 ? EMPTY_ELEMENTS : Arrays.copyOf(elements, i);
        return new ProtoArrayList(copy, size, true);
    }

    @Override
    public final void add(int i, Object o) {
        checkMutable();
        // Valid insertion points run from 0 to size inclusive; inserting at size appends.
        if (i >= 0) {
            int size = this.size;
            if (i <= size) {
                int next = i + 1;
                Object[] array = this.elements;
                int length = array.length;
                if (size < length) {
                    // When there is spare room, the tail from i onward shifts right by one slot to
                    // free index i.
                    System.arraycopy(array, i, array, next, size - i);
                } else {
                    // A full array is replaced by a larger one, leaving slot i open between the
                    // head and the tail. For example, length 10 grows to 16 and length 0 grows to
                    // 10.
                    Object[] grown = new Object[Math.max(length * 3 / 2 + 1, 10)];
                    System.arraycopy(this.elements, 0, grown, 0, i);
                    System.arraycopy(this.elements, i, grown, next, this.size - i);
                    this.elements = grown;
                }
                this.elements[i] = o;
                this.size++;
                modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(CommonUtils.concatMixed(i, this.size, "Index:", ", Size:"));
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= size) {
            throw new IndexOutOfBoundsException(CommonUtils.concatMixed(i, size, "Index:", ", Size:"));
        }
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return elements[i];
    }

    @Override
    public final Object remove(int i) {
        checkMutable();
        checkIndex(i);
        Object[] array = this.elements;
        Object o = array[i];
        int size = this.size;
        // Removing the last element needs no shift; otherwise the tail moves left by one slot over
        // index i.
        if (i < size - 1) {
            System.arraycopy(array, i + 1, array, i, size - i - 1);
        }
        this.size--;
        modCount++;
        return o;
    }

    @Override
    public final Object set(int i, Object o) {
        checkMutable();
        checkIndex(i);
        Object[] array = this.elements;
        Object previous = array[i];
        array[i] = o;
        modCount++;
        return previous;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final boolean add(Object o) {
        checkMutable();
        int size = this.size;
        int length = elements.length;
        // Grows only when every slot is used, by the same rule as insertion; for example, length 4
        // becomes 7.
        if (size == length) {
            int max = Math.max(length * 3 / 2 + 1, 10);
            elements = Arrays.copyOf(elements, max);
        }
        elements[this.size++] = o;
        modCount++;
        return true;
    }
}
