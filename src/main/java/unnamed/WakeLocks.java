package unnamed;

import android.content.Context;
import android.os.PowerManager;

/**
 * Partial wake locks tagged with the work library's prefix, so they can be told apart in dumps.
 */
public final class WakeLocks {
    public static PowerManager.WakeLock newWakeLock(Context context, String tag) {
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        return powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WorkManager: " + tag);
    }
}
