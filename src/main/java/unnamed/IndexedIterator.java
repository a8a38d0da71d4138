/*
 * Read-only iterator with two modes set by the constructor. Built from an Iterator, it pairs each
 * element with a 0-based index as an IndexedValue. Built from an Iterable, it passes through at
 * most the first four elements. Both modes reject remove.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator implements Iterator {
    public final int mode;
    /**
     * In mode 0 this is the next index to hand out. In mode 1 it is how many elements may still be
     * returned.
     */
    public int position;
    public final Iterator source;

    public IndexedIterator(Iterator iterator) {
        this.mode = 0;
        AppHelper.checkNotNullParameter(iterator, "iterator");
        this.source = iterator;
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                return this.source.hasNext();
            default:
                if (this.position > 0 && this.source.hasNext()) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                int i = this.position;
                this.position = i + 1;
                // The index only goes negative after Integer.MAX_VALUE increments wrap around, and
                // that is reported as an index overflow instead of a wrong index.
                if (i < 0) {
                    ArrayUtils.throwIndexOverflow();
                    throw null;
                }
                return new IndexedValue(i, this.source.next());
            default:
                int remaining = this.position;
                if (remaining != 0) {
                    this.position = remaining - 1;
                    // This counts down from 4. For example, a six-element list yields its first
                    // four elements and then reports no more.
                    return this.source.next();
                }
                throw new NoSuchElementException();
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public IndexedIterator(Iterable lambdaBase) {
        this.mode = 1;
        // getClass forces a NullPointerException for a null Iterable before iterator is called.
        lambdaBase.getClass();
        this.position = 4;
        this.source = lambdaBase.iterator();
    }
}
