/*
 * Stands in for androidx.work.impl.background.systemalarm.RescheduleReceiver (WorkManager), which
 * no reachable registry serves. After a reboot, or a change of clock or time zone, scheduled jobs
 * and delays are gone or wrong, so all unfinished work is scheduled again. It is enabled only
 * while unfinished work exists (see RescheduleToggle, WorkerWrapper.resolve).
 */
package androidx.work.impl.background.systemalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Logger2;
import unnamed.WorkEngine;

public class RescheduleReceiver extends BroadcastReceiver {
    public static final String TAG = Logger2.tagWithPrefix("RescheduleReceiver");

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.get().debug(TAG, "Received intent " + intent);
        final PendingResult pending = goAsync();
        WorkEngine engine = WorkEngine.getInstance(context);
        engine.rescheduleEligibleWork();
        // The receiver stays alive until the rescheduling queued before this has run.
        engine.taskExecutor.executeOnTaskThread(pending::finish);
    }
}
