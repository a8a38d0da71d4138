package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates a generated sequence (ChainedIterable of kind 1): the first element comes from the
 * source function, each later one from the target function applied to the one before, and the
 * first null ends the sequence.
 */
public final class GeneratedIterator implements Iterator {
    public final ChainedIterable sequence;
    public Object nextItem;
    /** -2 before the first element, -1 when the next one is not computed yet, 0 done, 1 ready. */
    public int nextState = -2;

    public GeneratedIterator(ChainedIterable sequence) {
        this.sequence = sequence;
    }

    private void calcNext() {
        Object item = this.nextState == -2
                ? ((Action) this.sequence.source).invoke()
                : this.sequence.target.accept(this.nextItem);
        this.nextItem = item;
        this.nextState = item == null ? 0 : 1;
    }

    @Override
    public final boolean hasNext() {
        if (this.nextState < 0) {
            calcNext();
        }
        return this.nextState == 1;
    }

    @Override
    public final Object next() {
        if (this.nextState < 0) {
            calcNext();
        }
        if (this.nextState == 0) {
            throw new NoSuchElementException();
        }
        // The item stays in nextItem: it is the argument for computing the one after it.
        Object item = this.nextItem;
        this.nextState = -1;
        return item;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
