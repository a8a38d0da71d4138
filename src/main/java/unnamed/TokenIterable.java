/*
 * Iterable over the tokens of input from position start. Each iterator call creates a fresh
 * TokenIterator that reads this object's fields.
 */
package unnamed;

import java.util.Iterator;

public final class TokenIterable implements ItemIterable {
    public TokenIterable(CharSequence input, int start, BinaryFunction pattern ) {
        AppHelper.checkNotNullParameter(input, "input");
        this.input = input;
        this.start = start;
        // The pattern must also be a WorkerBase, or this cast throws.
        this.pattern = (WorkerBase) pattern;
    }

    @Override
    public final Iterator iterator(){
        return new TokenIterator(this);
    }
    public final WorkerBase pattern;
    public final CharSequence input;
    public final int start;
}
