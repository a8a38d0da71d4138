package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the ranges between delimiters of a TokenIterable (Kotlin's DelimitedRangesSequence
 * iterator). The iterable's pattern, called with (input, searchIndex), returns a Pair of the next
 * delimiter's index and length, or null when there is none; each element is the IntRange before
 * that delimiter, and the last one runs to the end of the input.
 */
public final class TokenIterator implements Iterator {
    public final TokenIterable iterable;
    /** -1 not computed yet, 0 done, 1 nextItem ready. */
    public int nextState = -1;
    public int currentStartIndex;
    public int nextSearchIndex;
    public IntRange nextItem;

    public TokenIterator(TokenIterable iterable) {
        this.iterable = iterable;
        int length = iterable.input.length();
        this.currentStartIndex = Math.max(0, Math.min(iterable.start, length));
        this.nextSearchIndex = this.currentStartIndex;
    }

    private void calcNext() {
        CharSequence input = this.iterable.input;
        if (this.nextSearchIndex < 0) {
            this.nextState = 0;
            this.nextItem = null;
            return;
        }
        Pair match = this.nextSearchIndex > input.length()
                ? null
                : (Pair) ((BinaryFunction) this.iterable.pattern).combine(input, this.nextSearchIndex);
        if (match == null) {
            this.nextItem = new IntRange(this.currentStartIndex, input.length() - 1, 1);
            this.nextSearchIndex = -1;
        } else {
            int index = ((Number) match.first).intValue();
            int length = ((Number) match.second).intValue();
            this.nextItem = AppHelper.intRangeUntil(this.currentStartIndex, index);
            this.currentStartIndex = index + length;
            // An empty delimiter would match again at the same place, so the search moves on one.
            this.nextSearchIndex = this.currentStartIndex + (length == 0 ? 1 : 0);
        }
        this.nextState = 1;
    }

    @Override
    public final boolean hasNext() {
        if (this.nextState == -1) {
            calcNext();
        }
        return this.nextState == 1;
    }

    @Override
    public final Object next() {
        if (this.nextState == -1) {
            calcNext();
        }
        if (this.nextState == 0) {
            throw new NoSuchElementException();
        }
        IntRange item = this.nextItem;
        this.nextItem = null;
        this.nextState = -1;
        return item;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
