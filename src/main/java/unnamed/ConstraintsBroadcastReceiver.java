/*
 * Logs each received broadcast under the ConstraintProxy tag and starts SystemAlarmService with
 * action ACTION_CONSTRAINTS_CHANGED, passing nothing from the received intent.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

public abstract class ConstraintsBroadcastReceiver extends BroadcastReceiver {
    public static final String TAG = Logger2.tagWithPrefix("ConstraintProxy");

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger2.get().debug(TAG, "onReceive : " + intent);
        String commandTag = ProxyConstants.TAG;
        Intent serviceIntent = new Intent(context, SystemAlarmService.class);
        serviceIntent.setAction("ACTION_CONSTRAINTS_CHANGED");
        context.startService(serviceIntent);
    }
}
