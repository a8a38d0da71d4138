package unnamed;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Set;

/**
 * The one shared empty read-only map. Its entry set is EmptySet, so keySet/values/get all see
 * nothing; readResolve keeps it a singleton across serialization. put throws
 * UnsupportedOperationException.
 */
public final class EmptyMap extends AbstractMap implements Serializable {
    public static final EmptyMap INSTANCE = new EmptyMap();

    private EmptyMap() {
    }

    @Override
    public Set entrySet() {
        return EmptySet.INSTANCE;
    }

    private Object readResolve() {
        return INSTANCE;
    }
}
