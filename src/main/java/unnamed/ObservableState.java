/*
 * Holds a current value and a set of listeners, and when the value changes it posts a snapshot of
 * the listeners to the dispatcher's executor. Subclasses supply fetchValue, start and stop.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;

public abstract class ObservableState {
    public Object value;
    public final TaskExecutor dispatcher;
    public final Context appContext;
    public final Object lock;
    public final LinkedHashSet listeners;

    public ObservableState(final Context context, final TaskExecutor dispatcher) {
        this.dispatcher = dispatcher;
        // Keeps the application context, not the given one, so a short-lived caller context is not
        // retained.
        final Context applicationContext = context.getApplicationContext();
        AppHelper.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        this.appContext = applicationContext;
        this.lock = new Object();
        this.listeners = new LinkedHashSet();
    }

    public abstract Object fetchValue();

    public abstract void start();

    public abstract void stop();

    public final void updateValue(Object obj) {
        synchronized (lock) {
            Object current = this.value;
            if (current == null || !current.equals(obj)) {
                this.value = obj;
                // The copy is taken under lock, so later listener changes do not alter this
                // dispatch; an equal value posts nothing.
                final List list = CollectionUtils2.toList((Iterable) this.listeners);
                this.dispatcher.executor.execute(new DispatchRunnable(list, 15, this));
                return;
            }
        }
    }
}
