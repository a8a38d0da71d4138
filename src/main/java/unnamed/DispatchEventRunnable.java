/*
 * Wraps one dispatch of a LifecycleEvent to an EventRegistry so that it runs at most once per
 * instance.
 */
package unnamed;

public final class DispatchEventRunnable implements Runnable {
    public final LifecycleEvent event;
    public boolean dispatched;

    public DispatchEventRunnable(EventRegistry registry, LifecycleEvent event) {
        AppHelper.checkNotNullParameter(registry, "registry");
        AppHelper.checkNotNullParameter(event, "event");
        this.registry = registry;
        this.event = event;
    }

    public final EventRegistry registry;

    @Override
    public final void run() {
        EventRegistry eventRegistry = this.registry;
        // After the first run the flag stays true, so a repeated post of this runnable does
        // nothing.
        if (!this.dispatched) {
            eventRegistry.dispatch(this.event);
            this.dispatched = true;
        }
    }
}
