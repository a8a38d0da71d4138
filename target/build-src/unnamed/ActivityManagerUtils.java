package unnamed;

import android.app.ActivityManager;

import java.util.List;

public abstract class ActivityManagerUtils {
    public static List getProcessExitReasons(ActivityManager activityManager) {
        // A null package, pid 0 and maxNum 0 ask for all recorded exit reasons of the caller's own
        // package. This call needs API level 30.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }
}
