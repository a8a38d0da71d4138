/*
 * Holds the latest speed, fix time, accuracy and satellite count for the GpsSpeedListener created
 * with this instance. The location manager is null when the system service is not a
 * LocationManager.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.os.SystemClock;

public final class SpeedSource {
    public int fixCount;
    public volatile Double lastSpeed;
    /**
     * Compared against SystemClock.elapsedRealtime, so it must be stored in that clock.
     */
    public volatile long lastFixTime;
    public double lastAccuracy;
    public int satelliteCount;
    public final DashboardHandler callback;
    public final LocationManager locationManager;
    public final GpsSpeedListener listener;

    public SpeedSource(Context context, DashboardHandler callback) {
        this.callback = callback;
        Object service = context.getSystemService("location");
        this.locationManager = service instanceof LocationManager ? (LocationManager) service : null;
        this.listener = new GpsSpeedListener(this);
    }

    // A speed counts as recent for up to 3 seconds after the last fix.
    public final boolean hasRecentFix() {
        return this.lastSpeed != null && SystemClock.elapsedRealtime() - this.lastFixTime <= 3000L;
    }
}
