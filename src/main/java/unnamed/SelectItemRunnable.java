package unnamed;

import com.minenia.ui.DashboardActivity;

/**
 * Posted after a page list row is tapped, so the page switch runs once the list has finished its
 * own click handling; the row id is the page index.
 */
public final class SelectItemRunnable implements Runnable {
    public final long itemId;
    public final DashboardActivity activity;

    public SelectItemRunnable(long itemId, DashboardActivity activity) {
        this.itemId = itemId;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            this.activity.selectPage((int) this.itemId);
        }
    }
}
