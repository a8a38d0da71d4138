package unnamed;

import java.util.Iterator;

/**
 * Pairs each element with its position (Kotlin's withIndex): iteration yields IndexedValue items.
 * The factory gives a new iterator over the source for every iteration.
 */
public final class IndexedSequence implements Iterable {
    public final Action iteratorFactory;

    public IndexedSequence(Action iteratorFactory) {
        AppHelper.checkNotNullParameter(iteratorFactory, "iteratorFactory");
        this.iteratorFactory = iteratorFactory;
    }

    @Override
    public final Iterator iterator() {
        return new IndexedIterator((Iterator) this.iteratorFactory.invoke());
    }
}
