/*
 * Lifecycle observer that sets the registry's started flag to true on ON_START and false on
 * ON_STOP, leaving it unchanged for every other event.
 */
package unnamed;

public final class StartStopObserver implements LifecycleObserver {

    public final StateRegistry tracker;

    public StartStopObserver(StateRegistry tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void dispatch(BuilderProvider lifecycleOwner, LifecycleEvent event) {
        StateRegistry holder = this.tracker;
        AppHelper.checkNotNullParameter(holder, "this$0");
        if (event == LifecycleEvent.ON_START) {
            holder.started = true;
        } else if (event == LifecycleEvent.ON_STOP) {
            holder.started = false;
        }
    }
}
