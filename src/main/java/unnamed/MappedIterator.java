package unnamed;

import java.util.Iterator;

/**
 * Iterates a mapped sequence (ChainedIterable of kind 2): each element of the source sequence is
 * passed through the transform as it is reached, not before.
 */
public final class MappedIterator implements Iterator {
    public final ChainedIterable sequence;
    public final Iterator source;

    public MappedIterator(ChainedIterable sequence) {
        this.sequence = sequence;
        this.source = ((ItemIterable) sequence.source).iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.source.hasNext();
    }

    @Override
    public final Object next() {
        return this.sequence.target.accept(this.source.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
