/*
 * Running this posts a SelectItemRunnable with the item id and activity to the ListView, so the
 * selection runs on a later pass of the view's message queue rather than at once.
 */
package unnamed;

import android.widget.ListView;

import com.minenia.ui.DashboardActivity;

public final class PostedClickRunnable implements Runnable {
   public final ListView listView;
   public final long itemId;
   public final DashboardActivity activity;

   public PostedClickRunnable(ListView listView, long itemId, DashboardActivity activity) {
      this.listView = listView;
      this.itemId = itemId;
      this.activity = activity;
   }

   public final void run() {
      this.listView.post(new SelectItemRunnable(this.itemId, this.activity));
   }
}
