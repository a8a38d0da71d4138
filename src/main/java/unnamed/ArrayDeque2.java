package unnamed;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.NoSuchElementException;
import java.util.RandomAccess;

/**
 * A growable ring buffer used as a double-ended queue: adding at the back and taking from the
 * front are O(1), and it is also a random-access List for iteration and indexed reads. size is a
 * public field because callers read it directly; only this class writes it. Not thread-safe.
 */
public final class ArrayDeque2 extends AbstractList implements RandomAccess {
    private static final Object[] EMPTY = new Object[0];

    private Object[] elementData = EMPTY;
    // Slot of the first element; elements wrap around the end of elementData.
    private int head;
    public int size;

    public ArrayDeque2() {
    }

    @Override
    public int size() {
        return size;
    }

    public int count() {
        return size;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        return elementData[slot(index)];
    }

    public void addLast(Object element) {
        ensureCapacity(size + 1);
        elementData[slot(size)] = element;
        size++;
        modCount++;
    }

    public Object removeFirst() {
        if (size == 0) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        Object element = elementData[head];
        // Clears the slot so the removed element can be collected.
        elementData[head] = null;
        head = (head + 1) % elementData.length;
        size--;
        modCount++;
        return element;
    }

    @Override
    public boolean addAll(Collection elements) {
        if (elements.isEmpty()) {
            return false;
        }
        ensureCapacity(size + elements.size());
        for (Object element : elements) {
            elementData[slot(size)] = element;
            size++;
        }
        modCount++;
        return true;
    }

    @Override
    public void clear() {
        Arrays.fill(elementData, null);
        head = 0;
        size = 0;
        modCount++;
    }

    private int slot(int index) {
        int slot = head + index;
        return slot >= elementData.length ? slot - elementData.length : slot;
    }

    /**
     * Grows by half (at least to minCapacity, at least 10) and unwraps the elements to start at
     * slot 0.
     */
    private void ensureCapacity(int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalStateException("Deque is too big.");
        }
        if (minCapacity <= elementData.length) {
            return;
        }
        int newCapacity = elementData.length + (elementData.length >> 1);
        if (newCapacity < minCapacity) {
            newCapacity = minCapacity;
        }
        if (newCapacity < 10) {
            newCapacity = 10;
        }
        Object[] grown = new Object[newCapacity];
        for (int i = 0; i < size; i++) {
            grown[i] = elementData[slot(i)];
        }
        elementData = grown;
        head = 0;
    }
}
