package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

/**
 * The executor form of bindService, which exists from API 29; callers check the level.
 */
public final class BindCompat {
    /** BIND_AUTO_CREATE | BIND_ADJUST_WITH_ACTIVITY | BIND_INCLUDE_CAPABILITIES, as the plain bind uses. */
    public static final int BIND_FLAGS = 4225;

    public static boolean bindService(Context context, Intent intent, Executor executor, ServiceConnection connection) {
        return context.bindService(intent, BIND_FLAGS, executor, connection);
    }
}
