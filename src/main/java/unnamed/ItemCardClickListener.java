package unnamed;

import android.view.View;

import com.minenia.ui.ServiceLogActivity;

/**
 * Tap on a service-log card: the item menu, or the Pro offer when the item is locked.
 */
public final class ItemCardClickListener implements View.OnClickListener {
    public final boolean locked;
    public final ServiceLogActivity activity;
    public final MaintenanceItem item;

    public ItemCardClickListener(boolean locked, ServiceLogActivity activity, MaintenanceItem item) {
        this.locked = locked;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (this.locked) {
            ItemLongClickListener.offerPro(this.activity);
        } else {
            this.activity.showItemMenu(this.item);
        }
    }
}
