package unnamed;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/**
 * The one shared empty read-only set, returned by setOf() and toSet() for no elements. readResolve
 * keeps it a singleton across serialization. Mutators throw UnsupportedOperationException.
 */
public final class EmptySet extends AbstractSet implements Serializable {
    public static final EmptySet INSTANCE = new EmptySet();

    private EmptySet() {
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }

    private Object readResolve() {
        return INSTANCE;
    }
}
