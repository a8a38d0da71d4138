/*
 * Wraps Service.startForeground calls that pass an explicit foreground service type. One overload
 * passes a WorkManager service's type through unchanged, and another starts the connection service
 * as a connected-device service. startForegroundSafely makes the same WorkManager call but turns a
 * refused start into a logged warning instead of a thrown exception.
 */
package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.content.pm.ServiceInfo;
import android.util.Log;

import androidx.work.impl.foreground.SystemForegroundService;

import com.minenia.conn.GiroService;

public abstract class ForegroundCompat {
    public static final void startForeground(SystemForegroundService systemForegroundService, int notificationId, Notification notification, int foregroundServiceType) {
        systemForegroundService.startForeground(notificationId, notification, foregroundServiceType);
    }

    /**
     * The connection service talks to the OBD adapter over Bluetooth, so from API 29 it must name
     * the connected-device type (API 34 refuses a foreground start without a declared type).
     */
    public static final void startForeground(GiroService service, Notification notification) {
        service.startForeground(GiroService.NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
    }

    /**
     * Catches ForegroundServiceStartNotAllowedException and SecurityException so the caller goes
     * on. The warning is written only when the logger level is at most 5, the value of Log.WARN.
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
