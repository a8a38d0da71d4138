package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Base for iterators that compute each element on demand (Kotlin's AbstractIterator). computeNext
 * either stores the element in nextValue and sets state 1, or sets state 2 when there are no more.
 * States: 0 not computed yet, 1 ready, 2 done, 3 failed (computeNext threw).
 */
public abstract class BufferIterator implements Iterator {
    public int state;
    public Object nextValue;

    public abstract void computeNext();

    private boolean tryToComputeNext() {
        // Left at 3 if computeNext throws, so the iterator is unusable afterwards.
        this.state = 3;
        computeNext();
        return this.state == 1;
    }

    @Override
    public boolean hasNext() {
        switch (this.state) {
            case 0:
                return tryToComputeNext();
            case 1:
                return true;
            case 2:
                return false;
            default:
                throw new IllegalArgumentException("hasNext called when the iterator is in the FAILED state.");
        }
    }

    @Override
    public Object next() {
        if (this.state == 1 || (this.state != 2 && tryToComputeNext())) {
            this.state = 0;
            return this.nextValue;
        }
        throw new NoSuchElementException();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
