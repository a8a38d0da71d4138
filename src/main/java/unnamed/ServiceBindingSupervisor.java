package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Supervises service bindings shared by several clients: one BoundConnection per key, unbound
 * (message 0) once no client is left, and timed out (message 1) if the bind never answers.
 */
public final class ServiceBindingSupervisor {
    public final HashMap connections = new HashMap();
    public final Context context;
    public final Handler handler;
    public final FuelUi connectionTracker;

    public ServiceBindingSupervisor(Context context, Looper looper, FuelUi connectionTracker) {
        this.context = context.getApplicationContext();
        this.handler = new Handler(looper, new ServiceConnectionHandler(this));
        this.connectionTracker = connectionTracker;
    }
}
