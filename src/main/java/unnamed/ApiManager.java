package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one connection per API; all connection work runs on its handler's thread.
 */
public final class ApiManager {
    public final Handler handler;
    public final Map connections = new ConcurrentHashMap();

    public ApiManager(Looper looper) {
        this.handler = new Handler(looper);
    }
}
