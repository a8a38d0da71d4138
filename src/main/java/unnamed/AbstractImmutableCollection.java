package unnamed;

import java.util.AbstractCollection;

/**
 * Base of the read-only collections Zo (list) and ImmutableSetBase (set), as Guava's
 * ImmutableCollection. Collections backed by a slice of an array expose it through
 * internalArray/internalArrayStart/internalArrayEnd so copies can read the array directly.
 */
public abstract class AbstractImmutableCollection extends AbstractCollection {
    /**
     * Copies the elements, in iteration order, to the start of dst and returns how many were
     * copied; dst must be large enough.
     */
    public int copyToArray(Object[] dst) {
        int i = 0;
        for (Object element : this) {
            dst[i++] = element;
        }
        return i;
    }

    /** The backing array, or null when the elements are not kept in one. */
    public Object[] internalArray() {
        return null;
    }

    /** Where the elements start in internalArray(); only asked when that is not null. */
    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    /** Where the elements end (exclusive) in internalArray(); only asked when that is not null. */
    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }
}
