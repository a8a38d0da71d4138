package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.util.Log;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * Wrappers around the three-argument startForeground call.
 */
public abstract class ForegroundCompat {
    public static final void startForeground(SystemForegroundService systemForegroundService, int notificationId, Notification notification, int foregroundServiceType) {
        systemForegroundService.startForeground(notificationId, notification, foregroundServiceType);
    }

    /**
     * If the system refuses the foreground start, the exception is only logged as a warning and
     * never rethrown. It is logged only when the logger level is 5 or lower.
     */
    public static final void startForegroundSafely(SystemForegroundService systemForegroundService, int notificationId, Notification notification, int foregroundServiceType) {
        try {
            systemForegroundService.startForeground(notificationId, notification, foregroundServiceType);
        } catch (ForegroundServiceStartNotAllowedException e) {
            Logger2 logger = Logger2.get();
            String tag = SystemForegroundService.TAG;
            if (logger.level <= 5) {
                Log.w(tag, "Unable to start foreground service", e);
            }
        } catch (SecurityException e2) {
            Logger2 logger = Logger2.get();
            String tag = SystemForegroundService.TAG;
            if (logger.level <= 5) {
                Log.w(tag, "Unable to start foreground service", e2);
            }
        }
    }
}
