package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

/** Kotlin's Sequence functions over ItemIterable (the sequence type here). */
public final class LinesKt {
    private LinesKt() {
    }

    /**
     * Reads the sequence once. No element gives EmptyList, one gives an immutable singleton list,
     * as Kotlin's toList does; more gives a new ArrayList.
     */
    public static List toList(ItemIterable sequence) {
        Iterator it = sequence.iterator();
        if (!it.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object first = it.next();
        if (!it.hasNext()) {
            return Collections.singletonList(first);
        }
        ArrayList result = new ArrayList();
        result.add(first);
        while (it.hasNext()) {
            result.add(it.next());
        }
        return result;
    }

    /**
     * Reads the sequence once. No element gives EmptySet, one an immutable singleton set; more give
     * a LinkedHashSet in first-seen order.
     */
    public static Set toSet(ItemIterable sequence) {
        Iterator it = sequence.iterator();
        if (!it.hasNext()) {
            return EmptySet.INSTANCE;
        }
        Object first = it.next();
        if (!it.hasNext()) {
            return Collections.singleton(first);
        }
        LinkedHashSet result = new LinkedHashSet();
        result.add(first);
        while (it.hasNext()) {
            result.add(it.next());
        }
        return result;
    }

    /** Lazy, as Kotlin's map: the transform runs as the result is iterated. */
    public static ItemIterable map(ItemIterable sequence, ValueConsumer transform) {
        return new ChainedIterable(sequence, transform);
    }

    /** Lazy: nulls are skipped as the result is iterated. */
    public static ItemIterable filterNotNull(ItemIterable sequence) {
        return mapNotNull(sequence, value -> value);
    }

    /** Lazy: transform runs only as the result is iterated, once per source element. */
    public static ItemIterable mapNotNull(ItemIterable sequence, ValueConsumer transform) {
        return () -> new Iterator() {
            private final Iterator source = sequence.iterator();
            private Object nextItem;
            private boolean ready;

            @Override
            public boolean hasNext() {
                while (!ready && source.hasNext()) {
                    nextItem = transform.accept(source.next());
                    ready = nextItem != null;
                }
                return ready;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                ready = false;
                Object item = nextItem;
                nextItem = null;
                return item;
            }
        };
    }
}
