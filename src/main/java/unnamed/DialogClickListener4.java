/*
 * Handles a choice in a list dialog for one widget on a dashboard grid. The chosen index picks a
 * value, the widget's WidgetSpec is copied with that value, and the copy is written back at the
 * same grid position through replaceWidget. kind decides which value list is read and which copy
 * argument carries the value. target holds either the DashboardActivity whose colorChoices or
 * gaugeChoices list is indexed by the choice, or a List of Long values. For kind 1 the first
 * choice opens a second dialog instead of changing the widget.
 */
package unnamed;

import android.content.DialogInterface;

import com.minenia.ui.DashboardActivity;

import java.util.List;

public final class DialogClickListener4 implements DialogInterface.OnClickListener {
    public final int kind;
    public final WidgetGridView adapter;
    public final int position;
    public final WidgetSpec settings;
    public final Object target;

    /**
     * General form; the two DashboardActivity constructors below fix kind 2 and kind 1 and differ
     * only in argument order.
     */
    public DialogClickListener4(WidgetGridView widgetGridView, int position, WidgetSpec widgetSpec, Object obj, int kind) {
        this.kind = kind;
        this.adapter = widgetGridView;
        this.position = position;
        this.settings = widgetSpec;
        this.target = obj;
    }

    public DialogClickListener4(WidgetGridView widgetGridView, int position, DashboardActivity activity, WidgetSpec widgetSpec) {
        this.kind = 2;
        this.adapter = widgetGridView;
        this.position = position;
        this.target = activity;
        this.settings = widgetSpec;
    }

    public DialogClickListener4(DashboardActivity activity, WidgetGridView widgetGridView, int position, WidgetSpec widgetSpec) {
        this.kind = 1;
        this.target = activity;
        this.adapter = widgetGridView;
        this.position = position;
        this.settings = widgetSpec;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // which indexes colorChoices directly, so the dialog items must follow that list's
                // order, and the pair's first component must be a String. Each case differs only
                // in which copy argument carries the choice and in the two trailing int arguments;
                // these must change together.
                adapter.replaceWidget(position, WidgetSpec.copy(settings, null, null, 0, 0, 0, 0, null, null,
                        null, null, null, null, null, null, null, null, null,
                        (String) ((Pair) ((DashboardActivity) this.target).colorChoices.get(which)).first,
                        null, false, false, null,
                        null, null, null, null, null, null, null, -524289, 511));
                return;
            case 1:
                // Choice 0 opens another list dialog, handled by a DashboardActionHandler of kind
                // 4 for the same position and spec; any other choice copies the spec without
                // passing a chosen value.
                if (which == 0) {
                    DashboardActivity activity = (DashboardActivity) target;
                    activity.showListDialog(Strings.translate("Sensor secundário"),
                            new DashboardActionHandler(activity, adapter, position, settings, 4));
                    return;
                }
                adapter.replaceWidget(position, WidgetSpec.copy(settings, null, null, 0, 0, 0, 0, null, null, null,
                        null, null, null, null, null, null, null,
                        null, null, null, false, false, null,
                        null, null, null, null, null, null,
                        null, -917505, 511));
                return;
            case 2:
                DashboardActivity dashboard = (DashboardActivity) target;
                // Both reads take the same pair component. When it is GaugeType.SWEEP, the spec's
                // current valuePid is carried into the copy; otherwise null is passed there.
                GaugeType gaugeType = (GaugeType) ((Pair) dashboard.gaugeChoices.get(which)).second;
                Object selectedType = ((Pair) dashboard.gaugeChoices.get(which)).second;
                adapter.replaceWidget(position, WidgetSpec.copy(settings, gaugeType,
                        null, 0, 0, 0, 0, null, null, null, null, null,
                        null, null, null, null, null, null,
                        null, null, false, false, null, null, selectedType == GaugeType.SWEEP ? settings.valuePid : null,
                        null, null, null, null, null, 2113929214, 511));
                return;
            case 3:
                adapter.replaceWidget(position, WidgetSpec.copy(settings, null, null, 0, 0, 0, 0, null, null, null,
                        null, null, null, null, null, (String) ((Pair) ((DashboardActivity) target).colorChoices.get(which)).first,
                        null, null, null, null, false, false, null, null, null, null,
                        null, null, null, null, -65537, 511));
                return;
            case 4:
                adapter.replaceWidget(position, WidgetSpec.copy(settings, null, null, 0, 0, 0, 0, null, null, null,
                        null, null, null, (String) ((Pair) ((DashboardActivity) target).colorChoices.get(which)).first,
                        null, null, null, null, null, null, false, false, null,
                        null, null, null, null, null, null,
                        null, -4097, 510));
                return;
            default:
                // Here target must be a List of Long whose order matches the dialog items.
                adapter.replaceWidget(position, WidgetSpec.copy(settings, null, null, 0, 0, 0, 0, null, null, null, null,
                        null, null, null, null, null, null, null,
                        null, null, false, false, null, null,
                        null, null, (Long) ((List) target).get(which), null, null,
                        null, -268435457, 511));
                return;
        }
    }
}
