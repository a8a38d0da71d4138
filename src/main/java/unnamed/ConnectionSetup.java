package unnamed;

import android.app.Activity;
import android.os.Build;

import java.util.ArrayList;

/**
 * Asks for what the connection service needs before it starts: the Bluetooth runtime permissions
 * (Android 12+) and, on Android 13+, the notification permission for its ongoing notification.
 * Asking again is harmless: Android only shows what is still missing.
 */
public final class ConnectionSetup {
    private ConnectionSetup() {
    }

    public static void prepare(Activity activity) {
        AppHelper.checkNotNullParameter(activity, "activity");
        ArrayList needed = new ArrayList();
        if (Build.VERSION.SDK_INT >= 31) {
            needed.add("android.permission.BLUETOOTH_CONNECT");
            needed.add("android.permission.BLUETOOTH_SCAN");
        }
        if (Build.VERSION.SDK_INT >= 33) {
            needed.add("android.permission.POST_NOTIFICATIONS");
        }
        ArrayList missing = new ArrayList();
        for (Object permission : needed) {
            if (activity.checkSelfPermission((String) permission) != 0) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            activity.requestPermissions((String[]) missing.toArray(new String[0]), 7);
        }
    }
}
