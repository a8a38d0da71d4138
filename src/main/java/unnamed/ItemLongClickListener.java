package unnamed;

import android.view.View;

import com.minenia.ui.ServiceLogActivity;

/**
 * Long press on a service-log card opens the editor directly; locked items get the Pro offer.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final boolean locked;
    public final ServiceLogActivity activity;
    public final MaintenanceItem item;

    public ItemLongClickListener(boolean locked, ServiceLogActivity activity, MaintenanceItem item) {
        this.locked = locked;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.locked) {
            offerPro(this.activity);
        } else {
            this.activity.showItemEditor(this.item);
        }
        return true;
    }

    /** After an unlock the log is rebuilt, so the formerly locked cards become usable. */
    public static void offerPro(ServiceLogActivity activity) {
        CarProfileManager.showProDialog(activity, "Caderno de revisões", () -> {
            if (!activity.isFinishing()) activity.recreate();
            return kotlin.Unit.INSTANCE;
        });
    }
}
