package unnamed;

public final class StartStopObserver implements Xd {

    public final StartedStateHolder tracker;

    public StartStopObserver(StartedStateHolder tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void a(Zd lifecycleOwner, Ud event) {
        StartedStateHolder holder = this.tracker;
        AppHelper.checkNotNullParameter(holder, "this$0");
        // Other events leave the flag alone, so it is true only between ON_START and ON_STOP.
        if (event == Ud.ON_START) {
            holder.started = true;
        } else if (event == Ud.ON_STOP) {
            holder.started = false;
        }
    }
}
