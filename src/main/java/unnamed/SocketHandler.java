package unnamed;

import android.app.Activity;

/** LogSink of a screen: lines go to the session log, tagged with the kind of task that wrote them. */
public final class SocketHandler implements LogSink {
    public final Activity activity;
    // 4 is the connection summary upload.
    public final int kind;

    public SocketHandler(Activity activity, int kind) {
        AppHelper.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void log(String message) {
        DashboardStore.INSTANCE.getLogger(this.activity).log(message);
    }
}
