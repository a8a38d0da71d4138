/*
 * Shows an AlertDialog titled with the translated "Trocar" that lists a label for each device id.
 * Picking an item is handled by a DialogClickListener4 built with the grid view, position, owner
 * spec, the same id list and mode 5. invoke returns Unit.INSTANCE once the dialog has been handed
 * to Measurement2.showDialogSafely.
 */
package unnamed;

import android.app.AlertDialog;

import com.minenia.ui.DashboardActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;

public final class TrocarDialogAction implements Action {
    public final DashboardActivity activity;
    public final List deviceIds;
    public final WidgetGridView callback;
    public final WidgetSpec owner;

    public final int position;

    public TrocarDialogAction(DashboardActivity activity, List deviceIds, WidgetGridView callback, int position, WidgetSpec owner) {
        this.activity = activity;
        this.deviceIds = deviceIds;
        this.callback = callback;
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        DashboardActivity activity = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog.Builder title = builder.setTitle(Strings.translate("Trocar"));
        List list = this.deviceIds;
        // The capacity comes from CollectionSizes, given 10 as its default argument.
        int collectionSizeOrDefault = CollectionSizes.collectionSizeOrDefault(list, 10);
        ArrayList arrayList = new ArrayList(collectionSizeOrDefault);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // Each element is cast to Long, so the list must hold only Long ids. Labels keep the
            // list's order, so dialog item i stands for deviceIds index i, which the click
            // listener receives.
            arrayList.add(DashboardActivity.labelFor((Long) it.next()));
        }
        Object[] array = arrayList.toArray(new String[0]);
        AlertDialog.Builder items = title.setItems((CharSequence[]) array, new DialogClickListener4(this.callback, this.position, this.owner, this.deviceIds, 5));
        AppHelper.checkNotNullExpressionValue(items, "setItems(...)");
        Measurement2.showDialogSafely(items);
        return Unit.INSTANCE;
    }
}
