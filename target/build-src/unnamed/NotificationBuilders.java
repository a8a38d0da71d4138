package unnamed;

import android.app.Notification;
import android.widget.RemoteViews;

public abstract class NotificationBuilders {
   public static Notification.Builder withCustomBigContentView(Notification.Builder builder, RemoteViews views) {
      return builder.setCustomBigContentView(views);
   }

   public static Notification.Builder withCustomContentView(Notification.Builder builder, RemoteViews views) {
      return builder.setCustomContentView(views);
   }

   public static Notification.Builder withCustomHeadsUpContentView(Notification.Builder builder, RemoteViews views) {
      return builder.setCustomHeadsUpContentView(views);
   }

   public static Notification.Action.Builder withAllowGeneratedReplies(Notification.Action.Builder builder, boolean allow) {
      return builder.setAllowGeneratedReplies(allow);
   }

   public static Notification.Builder withRemoteInputHistory(Notification.Builder builder, CharSequence[] history) {
      return builder.setRemoteInputHistory(history);
   }
}
