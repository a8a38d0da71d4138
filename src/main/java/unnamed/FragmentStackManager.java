package unnamed;

import android.util.Log;

/**
 * The stack of screens pushed inside one activity. The app pushes none, so a back press only
 * pops what was pushed; with an empty stack there is nothing to undo.
 */
public final class FragmentStackManager {
    public final java.util.ArrayDeque<Object> backStack = new java.util.ArrayDeque<>();

    /** Whether FragmentManager messages at this level go to the log (adb setprop log.tag...). */
    public static boolean isLoggable(int level) {
        return Log.isLoggable("FragmentManager", level);
    }

    public final void handleBackPressed() {
        if (!this.backStack.isEmpty()) {
            this.backStack.pollLast();
        }
    }
}
