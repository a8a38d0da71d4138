package unnamed;

import java.util.Collection;
import java.util.Set;

/**
 * Base of read-only sets (Guava's ImmutableSet). A subclass gives entryIterable(), the same
 * elements as a list in iteration order; asList() builds it once and keeps it.
 */
public abstract class ImmutableSetBase extends AbstractImmutableCollection implements Set {
    private transient Zo asList;

    public abstract Zo entryIterable();

    public final Zo asList() {
        Zo list = this.asList;
        if (list == null) {
            list = entryIterable();
            this.asList = list;
        }
        return list;
    }

    /** Equal to any Set with the same elements, as the Set contract requires. */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Set)) {
            return false;
        }
        Collection otherSet = (Collection) other;
        return size() == otherSet.size() && containsAll(otherSet);
    }

    /** The sum of the elements' hashes, as the Set contract requires. */
    @Override
    public int hashCode() {
        int hash = 0;
        for (Object element : this) {
            hash += element != null ? element.hashCode() : 0;
        }
        return hash;
    }
}
