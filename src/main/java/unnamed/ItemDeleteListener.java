package unnamed;

import android.content.DialogInterface;

import com.minenia.ui.ServiceLogActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Deleting a service-log item. Mode 0 ("Excluir" in the editor) asks for confirmation; mode 1
 * (the confirmation) removes the item. Its change history is kept.
 */
public final class ItemDeleteListener implements DialogInterface.OnClickListener {
    public final ServiceLogActivity activity;
    public final MaintenanceItem item;
    public final int mode;

    public ItemDeleteListener(ServiceLogActivity activity, MaintenanceItem item, int mode) {
        this.activity = activity;
        this.item = item;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.mode == 0) {
            this.activity.confirmDelete(this.item);
            return;
        }
        List items = DashUtils.loadItems(this.activity);
        ArrayList kept = new ArrayList(items.size());
        for (Object o : items) {
            if (!AppHelper.areEqual(((MaintenanceItem) o).id, this.item.id)) {
                kept.add(o);
            }
        }
        DashUtils.saveItems(this.activity, kept);
        this.activity.refresh();
    }
}
