/*
 * Android service that reports its lifecycle events to a WorkBuilder dispatcher, whose first
 * member getBuilder exposes as the event registry. onBind and onStart both post ON_START. onCreate
 * posts ON_CREATE before calling super, and onDestroy posts ON_STOP then ON_DESTROY before calling
 * super.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class LifecycleServiceBase extends Service implements BuilderProvider {
    public final WorkBuilder dispatcher = new WorkBuilder(this);

    @Override
    public final EventRegistry getBuilder() {
        return (EventRegistry) this.dispatcher.first;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        AppHelper.checkNotNullParameter(intent, "intent");
        this.dispatcher.postRunnable(LifecycleEvent.ON_START);
        return null;
    }

    @Override
    public void onCreate() {
        this.dispatcher.postRunnable(LifecycleEvent.ON_CREATE);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        this.dispatcher.postRunnable(LifecycleEvent.ON_STOP);
        this.dispatcher.postRunnable(LifecycleEvent.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public final void onStart(Intent intent, int i) {
        this.dispatcher.postRunnable(LifecycleEvent.ON_START);
        super.onStart(intent, i);
    }
}
