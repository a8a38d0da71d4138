/*
 * A lazy iterable whose iteration depends on which constructor built it: kind 0 gives a
 * FilterFlatMapIterator, kind 1 a GeneratedIterator and kind 2 a MappedIterator. Each iterator is
 * built from this object, so it reads source and target from here, and every call to iterator
 * makes a new one.
 */
package unnamed;

import java.util.Iterator;

public final class ChainedIterable implements ItemIterable {
    public final Object source;
    public final ValueConsumer target;
    public final int kind;

    public ChainedIterable(ItemIterable sequenceSource, ValueMapper valueMapper) {
        this.kind = 0;
        DefaultSelector selector = DefaultSelector.INSTANCE;
        this.source = sequenceSource;
        this.target = valueMapper;
    }

    public ChainedIterable(Action action, ValueConsumer valueConsumer) {
        this.kind = 1;
        // The action is cast to WorkerBase, so any other Action implementation fails here with
        // ClassCastException.
        this.source = (WorkerBase) action;
        this.target = valueConsumer;
    }

    public ChainedIterable(ItemIterable itemIterable, ValueConsumer valueConsumer) {
        this.kind = 2;
        this.source = itemIterable;
        this.target = valueConsumer;
    }

    @Override // unnamed.ItemIterable
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new FilterFlatMapIterator(this);
            case 1:
                return new GeneratedIterator(this);
            // The default branch covers kind 2, the only other value a constructor sets.
            default:
                return new MappedIterator(this);
        }
    }
}
