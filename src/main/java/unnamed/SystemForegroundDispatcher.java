/*
 * Builds the intent that starts SystemForegroundService for one piece of work, carrying that
 * work's id together with the notification it should show.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * The intents that tell SystemForegroundService which work to show in the foreground.
 */
public final class SystemForegroundDispatcher {
    public static final String TAG = Logger2.tagWithPrefix("SystemFgDispatcher");

    /**
     * The work is identified by both spec id and generation, so two generations of one spec yield
     * different intents.
     */
    public static Intent createStartForegroundIntent(Context context, WorkGenerationalId id, ForegroundInfo info) {
        Intent intent = new Intent(context, SystemForegroundService.class);
        intent.setAction("ACTION_START_FOREGROUND");
        intent.putExtra("KEY_WORKSPEC_ID", id.workSpecId);
        intent.putExtra("KEY_GENERATION", id.generation);
        intent.putExtra("KEY_NOTIFICATION_ID", info.notificationId);
        intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", info.foregroundServiceType);
        // The notification object itself travels as an extra, alongside its id and foreground
        // service type.
        intent.putExtra("KEY_NOTIFICATION", info.notification);
        return intent;
    }
}
