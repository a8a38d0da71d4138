/*
 * Stands in for androidx.work.impl.foreground.SystemForegroundService (WorkManager), which no
 * reachable registry serves: the service that shows the notification of work running in the
 * foreground (long-running or expedited workers).
 */
package androidx.work.impl.foreground;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import unnamed.ForegroundCompat;
import unnamed.Logger2;

/**
 * Starts the foreground notification, posts it or stops the service according to the intent's
 * action, reading the id, type and notification from extras; ACTION_CANCEL_WORK, which cancels the
 * work in WorkManager, only reaches the default branch and is logged here.
 */
public class SystemForegroundService extends Service {
    public static final String TAG = Logger2.tagWithPrefix("SystemFgService");

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        if (action == null) {
            return START_NOT_STICKY;
        }
        int notificationId = intent.getIntExtra("KEY_NOTIFICATION_ID", 0);
        int serviceType = intent.getIntExtra("KEY_FOREGROUND_SERVICE_TYPE", 0);
        Notification notification = intent.getParcelableExtra("KEY_NOTIFICATION");
        switch (action) {
            case "ACTION_START_FOREGROUND":
                if (notification != null) {
                    // Android 14 and up refuse the start in some states; that is logged, not fatal.
                    if (Build.VERSION.SDK_INT >= 31) {
                        ForegroundCompat.startForegroundSafely(this, notificationId, notification, serviceType);
                    } else {
                        ForegroundCompat.startForeground(this, notificationId, notification, serviceType);
                    }
                }
                break;
            case "ACTION_NOTIFY":
                if (notification != null) {
                    ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, notification);
                }
                break;
            case "ACTION_STOP_FOREGROUND":
                Logger2.get().debug(TAG, "Stopping foreground service");
                stopForeground(STOP_FOREGROUND_REMOVE);
                stopSelf();
                break;
            default:
                Logger2.get().debug(TAG, "Ignoring unknown action " + action);
                break;
        }
        return START_NOT_STICKY;
    }
}
