/*
 * Holds the log tag for the charging tracker, built through Logger2.
 */
package unnamed;

public abstract class BatteryChargingTag {
    public static final String TAG = Logger2.tagWithPrefix("BatteryChrgTracker");
}
