/*
 * Lazily creates one AppComponentBuilder for the process under the singleton's lock and hands that
 * same instance to every caller.
 */
package unnamed;

import android.content.Context;

public final class StorageHolder {

    public static final StorageHolder INSTANCE;
    public AppComponentBuilder storage;

    static {
        StorageHolder storageHolder = new StorageHolder();
        storageHolder.storage = null;
        INSTANCE = storageHolder;
    }

    public static AppComponentBuilder getStorage(Context context) {
        StorageHolder holder = INSTANCE;
        synchronized (holder) {
            if (holder.storage == null) {
                // The first caller's context decides. The application context is preferred so the
                // shared instance is not bound to the caller's own context, and contexts from
                // later calls are ignored.
                Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                holder.storage = new AppComponentBuilder(appContext);
            }
            return holder.storage;
        }
    }
}
