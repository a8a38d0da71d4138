package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of PlainJob and EmptyState: extra values kept by key, in insertion order. It shares nothing
 * with MemoryAccessor but that class's no-argument constructor, which built this same map.
 */
public abstract class CreationExtras {
    public final Map map = new LinkedHashMap();
}
