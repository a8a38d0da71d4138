package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Lets its sequence be iterated once only (Kotlin's constrainOnce), for sources such as an
 * Iterator that a second pass would find already used up.
 */
public final class ConstrainedSequence implements ItemIterable {
    private final AtomicReference<ItemIterable> sequenceRef;

    public ConstrainedSequence(ItemIterable sequence) {
        AppHelper.checkNotNullParameter(sequence, "sequence");
        this.sequenceRef = new AtomicReference<>(sequence);
    }

    @Override
    public final Iterator iterator() {
        // getAndSet keeps two threads from both getting the one pass.
        ItemIterable sequence = this.sequenceRef.getAndSet(null);
        if (sequence == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return sequence.iterator();
    }
}
