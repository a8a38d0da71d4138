/*
 * Adapts two unrelated callbacks to one accept method, chosen by which constructor built the
 * object. Kind 0 takes an Integer progress and posts a SendProgressUpdater for the TextView to the
 * DiagnosticsActivity's UI thread. Kind 1 maps a MaintenanceItem to the remainingKm that
 * MaintenanceSchedule.status reports for it.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.minenia.ui.DiagnosticsActivity;
import com.minenia.ui.ServiceLogActivity;

import java.util.Set;
import kotlin.Unit;

public final class ScreenUpdater implements ValueConsumer {
    /**
     * Set to 0 or 1 by the constructor used; accept treats any value other than 0 as the
     * maintenance case.
     */
    public final int kind;

    public final long interval;
    /**
     * Holds a DiagnosticsActivity for kind 0 and an Integer passed to MaintenanceSchedule.status
     * for kind 1; view likewise holds the TextView or the ServiceLogActivity.
     */
    public final Object target;

    public final KeyEvent.Callback view;

    public ScreenUpdater(DiagnosticsActivity target, TextView view, long interval) {
        this.kind = 0;
        this.target = target;
        this.view = view;
        this.interval = interval;
    }

    public ScreenUpdater(Integer target, long interval, ServiceLogActivity serviceLogActivity) {
        this.kind = 1;
        this.target = target;
        this.interval = interval;
        this.view = serviceLogActivity;
    }

    @Override
    public final Object accept(Object value) {
        long j = this.interval;
        Object obj = this.target;
        KeyEvent.Callback obj2 = this.view;
        switch (this.kind) {
            case 0:
                {
                    int progress = (Integer) value;
                    SendProgressUpdater updater = new SendProgressUpdater((TextView) obj2, j, progress);
                    ((DiagnosticsActivity) obj).runOnUiThread(updater);
                    return Unit.INSTANCE;
                }
            default:
                {
                    MaintenanceItem item = (MaintenanceItem) value;
                    Set entries = MaintenanceSchedule.BUILT_IN_IDS;
                    ServiceLogActivity serviceLogActivity = (ServiceLogActivity) obj2;
                    Double odometer = HourMeterTracker.INSTANCE.getTotalHours(serviceLogActivity);
                    Integer result = MaintenanceSchedule.status(item, (Integer) obj, j, odometer).remainingKm;
                    // Items without an estimate sort last
                    return result == null ? Integer.valueOf(Integer.MAX_VALUE) : result;
                }
        }
    }
}
