package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerFactory {
    public static Handler createHandler(Looper looper) {
        // The returned Handler is asynchronous, so its messages bypass synchronization barriers.
        // Handler.createAsync requires API 28.
        return Handler.createAsync(looper);
    }
}
