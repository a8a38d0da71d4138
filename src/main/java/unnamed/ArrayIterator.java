/*
 * Read-only iterator over one of three sources, picked by the constructor: a BaseList read by
 * index, a plain array, or a ReverseList whose remaining count drives iteration. Each mode
 * advances position in next. remove always throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ArrayIterator implements Iterator {

    public final Object source;

    public final int mode;

    /**
     * In list and array modes, the next index to read; in ReverseList mode, how many elements are
     * still to come, starting at list.count.
     */
    public int position;

    public ArrayIterator(BaseList collection) {
        mode = 0;
        source = collection;
    }

    public ArrayIterator(Object[] array) {
        mode = 1;
        AppHelper.checkNotNullParameter(array, "array");
        source = array;
    }

    public ArrayIterator(ReverseList list) {
        mode = 2;
        source = list;
        this.position = list.count;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (mode) {
            case 0:
                // The size is read again on every call, so elements added to the list before
                // iteration ends are reached.
                return position < ((BaseList) source).size();
            case 1:
                return position < ((Object[]) source).length;
            default:
                return position > 0;
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (mode) {
            case 0:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                int i = position;
                position = i + 1;
                return ((BaseList) source).get(i);
            case 1:
                Object[] objArr = (Object[]) source;
                // Array mode skips the hasNext check and relies on the bounds exception; position
                // is stepped back so that repeated calls past the end keep failing the same way.
                try {
                    int i2 = position;
                    position = i2 + 1;
                    return objArr[i2];
                } catch (ArrayIndexOutOfBoundsException e) {
                    position--;
                    throw new NoSuchElementException(e.getMessage());
                }
            default:
                // The position counts down while the backing array is read from its start.
                ReverseList list = (ReverseList) source;
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                int i3 = position;
                position = i3 - 1;
                // With count 3, position runs 3, 2, 1 and reads elements[0], [1], [2], so items
                // come out in array order.
                return list.elements[list.count - i3];
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
