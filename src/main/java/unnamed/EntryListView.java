package unnamed;

import java.util.AbstractMap;

/**
 * The entries of an ImmutableEntrySet as a list. The set's array alternates keys and values, so
 * entry i is made from slots 2i and 2i + 1.
 */
public final class EntryListView extends Zo {
    public final ImmutableEntrySet set;

    public EntryListView(ImmutableEntrySet set) {
        this.set = set;
    }

    @Override
    public final Object get(int index) {
        CoreUtils.checkElementIndex(index, this.set.size);
        Object[] entries = this.set.entries;
        return new AbstractMap.SimpleImmutableEntry(entries[2 * index], entries[2 * index + 1]);
    }

    @Override
    public final int size() {
        return this.set.size;
    }
}
