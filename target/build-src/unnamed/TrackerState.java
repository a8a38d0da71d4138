package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * The linked collections keep insertion order; the HashMap does not.
 */
public final class TrackerState {
    public final HashMap map = new HashMap();
    public final LinkedHashSet set = new LinkedHashSet();
    public final LinkedHashMap linkedMap = new LinkedHashMap();

    public void reset() {
    }
}
