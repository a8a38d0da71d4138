package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.minenia.ui.DashboardActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Click on the editor's "new gauge" list: rows below the quick-type count add that quick type;
 * the extra last row opens the list of every gauge type.
 */
public final class DashboardItemListener implements DialogInterface.OnClickListener {
    public final DashboardActivity activity;
    public final WidgetGridView pager;
    public final int kind;

    public DashboardItemListener(DashboardActivity activity, WidgetGridView pager, int kind) {
        this.activity = activity;
        this.pager = pager;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DashboardActivity activity = this.activity;
        List quickTypes = activity.quickTypes;
        if (which < quickTypes.size()) {
            TypeOption option = (TypeOption) quickTypes.get(which);
            activity.addGauge(this.pager, option.type, ((Number) option.size.first).intValue(),
                    ((Number) option.size.second).intValue());
            return;
        }
        // The labels follow gaugeTypes, because DashboardClickListener kind 1 indexes it.
        List types = activity.gaugeTypes;
        ArrayList labels = new ArrayList(types.size());
        for (Object type : types) {
            labels.add(Strings.translate((String) ((Pair) type).first));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(Strings.translate("Tipo"))
                .setItems((CharSequence[]) labels.toArray(new String[0]), new DashboardClickListener(activity, this.pager, 1));
        Measurement2.showDialogSafely(builder);
    }
}
