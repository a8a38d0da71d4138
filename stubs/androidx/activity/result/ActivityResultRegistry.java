/*
 * Stands in for AndroidX's androidx.activity.result.ActivityResultRegistry, which no reachable
 * registry serves: keyToRequestCode maps each registered key to its request code, launchedKeys
 * holds the keys launched and not yet answered, and onLaunch starts the activity for a result.
 */
package androidx.activity.result;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class ActivityResultRegistry {
    public final HashMap keyToRequestCode = new HashMap();
    public final ArrayList launchedKeys = new ArrayList();

    /** Starts the contract's activity with the input, answering under requestCode. */
    public abstract void onLaunch(int requestCode, Object contract, Object input);
}
