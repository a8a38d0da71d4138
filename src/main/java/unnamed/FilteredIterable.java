/*
 * Iterable that holds a source, a flag and a consumer. Each iterator() call returns a new
 * FilterFlatMapIterator that reads these three fields from this object.
 */
package unnamed;

import java.util.Iterator;

public final class FilteredIterable implements ItemIterable {
    public final ChainedIterable source;
    public final boolean flag;
    public final ValueConsumer consumer;

    public FilteredIterable(ChainedIterable source, boolean flag, ValueConsumer consumer) {
        this.source = source;
        this.flag = flag;
        this.consumer = consumer;
    }

    @Override
    public final Iterator iterator() {
        return new FilterFlatMapIterator(this);
    }
}
