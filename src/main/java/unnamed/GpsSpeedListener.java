/*
 * Passes GPS fixes to a SpeedSource. The first five fixes are also described in a text line sent
 * to the source's callback. Fixes with an accurate enough speed store it in km/h, with an
 * elapsed-realtime timestamp. Disabling the provider clears the stored speed.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.Arrays;

public final class GpsSpeedListener implements LocationListener {
    public final SpeedSource tracker;

    public GpsSpeedListener(SpeedSource speedSource) {
        this.tracker = speedSource;
    }

    @Override
    public final void onLocationChanged(Location location) {
        AppHelper.checkNotNullParameter(location, "l");
        SpeedSource speedSource = this.tracker;
        // satelliteCount goes up on every fix, and only fixes that arrive while it is 0 to 4 are
        // logged.
        int i = speedSource.satelliteCount;
        speedSource.satelliteCount = i + 1;
        if (i < 5) {
            StringBuilder sb = new StringBuilder();
            sb.append("GPS: fix vel=");
            // Metres per second × 3.6 gives km/h, so 10 m/s shows as "36.0 km/h" (the decimal
            // separator follows the default locale); "sem" is shown when the fix has no speed.
            sb.append(location.hasSpeed() ? String.format("%.1f km/h", Arrays.copyOf(new Object[]{Double.valueOf(location.getSpeed() * 3.6d)}, 1)) : "sem");
            sb.append(" precisão=");
            sb.append(location.getAccuracy());
            sb.append(" m");
            speedSource.callback.accept(sb.toString());
        }
        // Ignores fixes without speed or with speed accuracy of 1.5 m/s or worse.
        if (!location.hasSpeed() || (Build.VERSION.SDK_INT >= 26 && location.hasSpeedAccuracy() && !(location.getSpeedAccuracyMetersPerSecond() < 1.5f))) {
            return;
        }
        this.tracker.lastSpeed = Double.valueOf(location.getSpeed() * 3.6d);
        // elapsedRealtime keeps counting during sleep and ignores wall-clock changes, so the fix
        // age can be worked out from it.
        this.tracker.lastFixTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void onProviderDisabled(String str) {
        AppHelper.checkNotNullParameter(str, "p");
        this.tracker.lastSpeed = null;
    }

    @Override
    public final void onProviderEnabled(String str) {
        // Nothing else is reset here; a new speed arrives only with the next usable fix.
        AppHelper.checkNotNullParameter(str, "p");
    }

    @Override
    public final void onStatusChanged(String str, int i, Bundle bundle) {
    }
}
