/*
 * Supplies one shared log tag, built by Logger2.tagWithPrefix from a fixed tracker name.
 */
package unnamed;

public abstract class BatteryNotLowTag {
    public static final String TAG = Logger2.tagWithPrefix("BatteryNotLowTracker");
}
