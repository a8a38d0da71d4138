package unnamed;

import java.util.AbstractMap;

/**
 * Base of read-only maps (Guava's ImmutableMap). A subclass gives entrySet(); put throws
 * UnsupportedOperationException, and lookups such as get go through the entries.
 */
public abstract class ImmutableMap extends AbstractMap {
}
