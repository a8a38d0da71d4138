/*
 * Stands in for androidx.work.impl.background.systemalarm.SystemAlarmService (WorkManager), which
 * no reachable registry serves. ConstraintsBroadcastReceiver forwards device-state changes here as
 * ACTION_CONSTRAINTS_CHANGED; the work whose constraints may now hold is scheduled again.
 */
package androidx.work.impl.background.systemalarm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.Logger2;
import unnamed.Schedulers;
import unnamed.WorkEngine;

public class SystemAlarmService extends Service {
    public static final String TAG = Logger2.tagWithPrefix("SystemAlarmService");

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        String action = intent != null ? intent.getAction() : null;
        Logger2.get().debug(TAG, "Handling " + action);
        final WorkEngine engine = WorkEngine.getInstance(this);
        engine.taskExecutor.executeOnTaskThread(() -> {
            if ("ACTION_CONSTRAINTS_CHANGED".equals(action)) {
                Schedulers.schedule(engine.configuration, engine.database, engine.schedulers);
            }
            engine.taskExecutor.executor.execute(() -> stopSelf(startId));
        });
        return START_NOT_STICKY;
    }
}
