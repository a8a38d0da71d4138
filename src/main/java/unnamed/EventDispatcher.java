package unnamed;

import android.app.Activity;

public abstract class EventDispatcher {
    /**
     * Does nothing unless the activity implements BuilderProvider and returns a non-null builder.
     * A null activity fails instanceof and is ignored.
     */
    public static void dispatch(Activity activity, LifecycleEvent event) {
        AppHelper.checkNotNullParameter(event, "event");
        if (activity instanceof BuilderProvider) {
            EventReceiver builder = ((BuilderProvider) activity).getBuilder();
            if (builder != null) {
                builder.onEvent(event);
            }
        }
    }
}
