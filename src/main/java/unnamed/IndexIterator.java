package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks an IndexRange. Callers loop on the public hasMore flag and take nextInt() to avoid boxing;
 * next() is the boxed form for plain Iterator use. The range is read-only, so remove() throws.
 */
public final class IndexIterator implements Iterator<Integer> {
    private final int step;
    private final int last;
    public boolean hasMore;
    private int next;

    public IndexIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        this.hasMore = step > 0 ? first <= last : first >= last;
        // An empty range parks next on last, so nextInt() fails instead of returning a value.
        this.next = hasMore ? first : last;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    public int nextInt() {
        int value = next;
        // Stops on reaching last rather than stepping past it, so last == MAX_VALUE does not wrap.
        if (value == last) {
            if (!hasMore) {
                throw new NoSuchElementException();
            }
            hasMore = false;
        } else {
            next += step;
        }
        return value;
    }

    @Override
    public Integer next() {
        return nextInt();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
