/*
 * Handles a dialog button press by running one of four actions on the target object, chosen by the
 * type given at construction. Type 0 opens the file picker of a CustomPidsActivity. Type 1 deletes
 * the selected page of a WidgetGridView's dashboard. Type 2 clears the stored performance records
 * for the current car in a PerformanceActivity. Any other type runs an Action. The target must
 * have the class that its type expects, or the cast throws ClassCastException.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.minenia.ui.CustomPidsActivity;
import com.minenia.ui.PerformanceActivity;

import java.util.ArrayList;

public final class DialogClickListener5 implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public DialogClickListener5(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                ((CustomPidsActivity) this.target).openFilePicker();
                break;
            case 1:
                WidgetGridView widgetGridView = (WidgetGridView) this.target;
                // A dashboard with a single page is left unchanged, so deleting can never leave it
                // with no pages.
                if (widgetGridView.dashboard.pages.size() > 1) {
                    Dashboard mutableDashboard = widgetGridView.dashboard;
                    Iterable list = mutableDashboard.pages;
                    ArrayList arrayList = new ArrayList();
                    int index = 0;
                    // Keep every page except the currently selected one.
                    for (Object t : list) {
                        int i2 = index + 1;
                        // The index can only go negative by wrapping past Integer.MAX_VALUE, and
                        // that case is reported as an overflow instead of skipping the wrong page.
                        if (index < 0) {
                            ArrayUtils.throwIndexOverflow();
                            throw null;
                        }
                        Section section = (Section) t;
                        if (!(index == widgetGridView.page)) {
                            arrayList.add(t);
                        }
                        index = i2;
                    }
                    widgetGridView.dashboard = Dashboard.copy(mutableDashboard, null, null, arrayList, 7167);
                    // Clamps the selected page to the shortened list. For example, with 3 pages
                    // and page 2 deleted, 2 pages remain, lastIndex is 1, and the page becomes 1.
                    int i3 = widgetGridView.page;
                    int mSize = ArrayUtils.lastIndex(widgetGridView.dashboard.pages);
                    if (i3 > mSize) {
                        i3 = mSize;
                    }
                    widgetGridView.page = i3;
                    // Clears the widget selection, because it may point into the deleted page, and
                    // then reports the new dashboard and page to the listener.
                    widgetGridView.setSelected(-1);
                    widgetGridView.pageListener.combine(widgetGridView.dashboard, Integer.valueOf(widgetGridView.page));
                }
                return;
            case 2:
                PerformanceActivity activity = (PerformanceActivity) this.target;
                SharedPreferences.Editor prefs = activity.prefs().edit();
                CarProfileManager primary = CarProfileManager.primary;
                // All five record keys are suffixed with the current car key, so only this car's
                // data is removed. They are removed through one editor and committed
                // asynchronously with apply.
                prefs.remove("perf_0100_" + primary.getCurrentCarKey(activity)).remove("perf_60100_" + primary.getCurrentCarKey(activity)).remove("perf_hist_" + primary.getCurrentCarKey(activity)).remove("perf_top_0100_" + primary.getCurrentCarKey(activity)).remove("perf_top_60100_" + primary.getCurrentCarKey(activity)).apply();
                // Resets the in-memory speed range as well, so the refreshed labels match the
                // cleared preferences.
                activity.minSpeed = 0.0d;
                activity.maxSpeed = 0.0d;
                activity.updateLabels();
                break;
            default:
                Action action = (Action) this.target;
                action.invoke();
                return;
        }
    }
}
