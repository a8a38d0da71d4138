/*
 * Stands in for androidx.activity.result.a, the shrunk name of AndroidX's ActivityResultRegistry,
 * which no reachable registry serves: b maps each registered key to its request code, d holds the
 * keys launched and not yet answered, and b(...) starts the activity for a result.
 */
package androidx.activity.result;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class a {
    public final HashMap b = new HashMap();
    public final ArrayList d = new ArrayList();

    /** onLaunch: starts the contract's activity with the input, answering under requestCode. */
    public abstract void b(int requestCode, Object contract, Object input);
}
