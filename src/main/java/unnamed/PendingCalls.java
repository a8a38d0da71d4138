package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Calls still running on a connection, so they can be failed together when it drops; weak keys
 * let finished ones go.
 */
public final class PendingCalls {
    public final Map sources = Collections.synchronizedMap(new WeakHashMap());
}
