/*
 * Builds a NetworkState snapshot from a ConnectivityManager. Connection comes from the active
 * NetworkInfo, a validation flag from the active network's capabilities, and metering from
 * NetworkUtils.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

public abstract class NetworkStateTracker {
    public static final String TAG;

    static {
        String tagWithPrefix = Logger2.tagWithPrefix("NetworkStateTracker");
        AppHelper.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"NetworkStateTracker\")");
        TAG = tagWithPrefix;
    }

    public static final NetworkState getNetworkState(ConnectivityManager manager) {
        boolean validated;
        boolean metered;
        boolean roaming;
        NetworkCapabilities capabilities;
        AppHelper.checkNotNullParameter(manager, "<this>");
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        boolean connected = activeNetworkInfo != null ? activeNetworkInfo.isConnected() : false;
        // A SecurityException while reading capabilities is logged and counted as not validated,
        // instead of failing the whole snapshot.
        try {
            boolean validated2 = false;
            capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
            if (capabilities != null) {
                validated2 = capabilities.hasCapability(16);
            }
            validated = validated2;
        } catch (SecurityException e) {
            Logger2.get().error(TAG, "Unable to validate active network", e);
            validated = false;
        }
        metered = NetworkUtils.isMetered(manager);
        boolean roaming2 = activeNetworkInfo == null || activeNetworkInfo.isRoaming();
        // Inverted, so the fourth flag is true only when active network info exists and reports no
        // roaming.
        roaming = roaming2 ^ true;
        return new NetworkState(connected, validated, metered, roaming);
    }
}
