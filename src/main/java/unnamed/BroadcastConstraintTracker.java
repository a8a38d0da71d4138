/*
 * Reports one device condition as a boolean for work scheduling: charging, battery not low, or
 * storage not low. fetchValue reads the current value from the last sticky broadcast. start
 * registers the receiver for the matching pair of actions from intentFilter, and incoming
 * broadcasts reach setState, which passes the value to updateValue. stop must follow a start,
 * since it unregisters that same receiver.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * A device state the work constraints depend on, kept up to date from system broadcasts while
 * someone listens: kind 0 charging, 1 battery not low, 2 storage not low. SystemEventReceiver
 * (type 0) receives the broadcasts and calls setState.
 */
public final class BroadcastConstraintTracker extends ObservableState {
    /** Below this battery percentage the battery counts as low, as in the system's own check. */
    public static final float BATTERY_LOW_THRESHOLD = 0.15f;

    public final int kind;
    public final SystemEventReceiver receiver;

    public BroadcastConstraintTracker(Context context, TaskExecutor taskExecutor, int kind) {
        super(context, taskExecutor);
        this.kind = kind;
        // There is one receiver per tracker, kept in a field so stop unregisters the same instance
        // that start registered.
        this.receiver = new SystemEventReceiver(0, this);
    }

    public final IntentFilter intentFilter() {
        IntentFilter filter = new IntentFilter();
        switch (this.kind) {
            case 0:
                filter.addAction("android.os.action.CHARGING");
                filter.addAction("android.os.action.DISCHARGING");
                break;
            case 1:
                filter.addAction(Intent.ACTION_BATTERY_OKAY);
                filter.addAction(Intent.ACTION_BATTERY_LOW);
                break;
            // Any kind other than 0 or 1 gets the storage pair.
            default:
                filter.addAction(Intent.ACTION_DEVICE_STORAGE_OK);
                filter.addAction(Intent.ACTION_DEVICE_STORAGE_LOW);
                break;
        }
        return filter;
    }

    public final void setState(boolean state) {
        updateValue(state);
    }

    /** The current state, read from the last sticky broadcast (no receiver needed). */
    @Override
    public final Object fetchValue() {
        switch (this.kind) {
            case 0: {
                // Passing a null receiver registers nothing and only returns the sticky
                // ACTION_BATTERY_CHANGED intent, or null if none has been sent.
                Intent battery = this.appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                if (battery == null) {
                    Logger2.get().error(BatteryChargingTag.TAG, "getInitialState - null intent received", null);
                    return false;
                }
                int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // A full battery on the charger counts as charging too.
                return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            }
            case 1: {
                Intent battery = this.appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                if (battery == null) {
                    Logger2.get().error(BatteryNotLowTag.TAG, "getInitialState - null intent received", null);
                    return false;
                }
                int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // Level over scale gives a fraction: level 14 of scale 100 is 0.14, which is not
                // above 0.15, so the battery counts as low and the result is false. Level 16 of
                // 100 gives true.
                float level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) / (float) battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // An unknown status counts as not low, whatever the level.
                return status == BatteryManager.BATTERY_STATUS_UNKNOWN || level > BATTERY_LOW_THRESHOLD;
            }
            default: {
                // A sticky "storage low" broadcast without its "ok" counterpart means storage is low.
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_DEVICE_STORAGE_OK);
                filter.addAction(Intent.ACTION_DEVICE_STORAGE_LOW);
                Intent storage = this.appContext.registerReceiver(null, filter);
                // No sticky intent, or one without an action, counts as storage not low.
                return storage == null || storage.getAction() == null || !Intent.ACTION_DEVICE_STORAGE_LOW.equals(storage.getAction());
            }
        }
    }

    @Override
    public final void start() {
        Logger2.get().debug(ConstraintTrackerLog.TAG, getClass().getSimpleName() + ": registering receiver");
        this.appContext.registerReceiver(this.receiver, intentFilter());
    }

    @Override
    public final void stop() {
        Logger2.get().debug(ConstraintTrackerLog.TAG, getClass().getSimpleName() + ": unregistering receiver");
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // each stop must be paired with an earlier start.
        this.appContext.unregisterReceiver(this.receiver);
    }
}
