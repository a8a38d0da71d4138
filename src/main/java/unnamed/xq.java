package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Supervises service bindings shared by several clients: one BoundConnection per key, unbound
 * (message 0) once no client is left, and timed out (message 1) if the bind never answers.
 */
public final class xq {
    public final HashMap a = new HashMap();
    public final Context b;
    public final Handler c;
    public final FuelUi d;

    public xq(Context context, Looper looper, FuelUi connectionTracker) {
        this.b = context.getApplicationContext();
        this.c = new Handler(looper, new ServiceConnectionHandler(this));
        this.d = connectionTracker;
    }
}
