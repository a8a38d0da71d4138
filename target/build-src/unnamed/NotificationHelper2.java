package unnamed;

import android.app.Notification;

public abstract class NotificationHelper2 {
    /**
     * Returns the same builder, so the call can sit inside a builder chain.
     */
    public static Notification.Builder withShowWhen(Notification.Builder builder, boolean z) {
        builder.setShowWhen(z);
        return builder;
    }
}
