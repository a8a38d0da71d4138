package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * From API 26 a service started while the app is in the background must promise to go to the
 * foreground, which startForegroundService does.
 */
public final class ContextCompatApi26 {
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
