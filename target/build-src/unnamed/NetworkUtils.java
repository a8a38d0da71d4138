package unnamed;

import android.net.ConnectivityManager;

public abstract class NetworkUtils {

    /**
     * cm must be non-null. The result reflects only the currently active network.
     */
    public static boolean isMetered( ConnectivityManager cm) {
        return cm.isActiveNetworkMetered();
    }
}
