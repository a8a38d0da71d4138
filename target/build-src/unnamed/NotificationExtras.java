package unnamed;

import android.app.Notification;
import android.os.Bundle;

public abstract class NotificationExtras {
    public static Notification.Builder withExtras(Notification.Builder builder, Bundle extras) {
        return builder.setExtras(extras);
    }
}
