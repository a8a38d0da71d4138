package unnamed;

import java.util.Collections;
import java.util.WeakHashMap;

public final class WeakSetHolder {
    static {
        // The set is backed by a WeakHashMap, so elements are held weakly.
        Collections.newSetFromMap(new WeakHashMap());
    }
}
