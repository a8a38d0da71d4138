package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.minenia.ui.DashboardActivity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * kind 0 handles the preset list, kind 1 the type list, and any other value calls handleGrid.
 */
public final class DashboardClickListener implements DialogInterface.OnClickListener {
    public final DashboardActivity activity;
    public final WidgetGridView grid;
    public final int kind;

    public DashboardClickListener(DashboardActivity dashboardActivity, WidgetGridView widgetGridView, int i) {
        this.kind = i;
        this.activity = dashboardActivity;
        this.grid = widgetGridView;
    }

    @Override  // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                // The preset dialog has one extra item after the presets, so which == size opens
                // the type picker instead of indexing past the list.
                if (which == this.activity.gaugePresets.size()) {
                    DashboardActivity dashboardActivity = this.activity;
                    Iterable iterable = dashboardActivity.gaugeTypes;
                    // Item order must match gaugeTypes, because kind 1 uses which as an index into
                    // it.
                    ArrayList arrayList = new ArrayList(CollectionSizes.collectionSizeOrDefault(iterable, 10));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        arrayList.add(Strings.translate((String) ((ValuePair) it.next()).first));
                    }
                    AlertDialog.Builder adb = new AlertDialog.Builder(dashboardActivity).setTitle(Strings.translate("Tipo")).setItems((CharSequence[]) arrayList.toArray(new String[0]), new DashboardClickListener(dashboardActivity, this.grid, 1));
                    AppHelper.checkNotNullExpressionValue(adb, "setItems(...)");
                    ObdHelper.showDialogSafely(adb);
                } else {
                    ValueTriple triple = (ValueTriple) this.activity.gaugePresets.get(which);
                    GaugeType gaugeType = (GaugeType) triple.second;
                    ValuePair pair = (ValuePair) triple.third;
                    // The preset's int pair supplies the last two arguments of addGauge.
                    this.activity.addGauge(this.grid, gaugeType, ((Number) pair.first).intValue(), ((Number) pair.second).intValue());
                }
                return;
            case 1:
                // A type picked without a preset always gets the arguments 4 and 3.
                this.activity.addGauge(this.grid, (GaugeType) ((ValuePair) this.activity.gaugeTypes.get(which)).second, 4, 3);
                return;
            default:
                this.activity.handleGrid(this.grid);
                return;
        }
    }
}
