/*
 * Callback that shows one page of a dashboard. It records the dashboard and page index on the
 * activity, updates the page and summary labels, and hands the dashboard, theme and captured
 * readings to the dashboard view. It then pushes the model's current readings, keyed by PID id.
 * The labels are optional, but a missing dashboard view throws.
 */
package unnamed;

import android.widget.TextView;

import com.minenia.ui.DashboardActivity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;

public final class DashboardPageBinder implements BinaryFunction {
    public final DashboardActivity activity;
    public final ConfigHolder pageLabel;
    public final ConfigHolder summaryLabel;
    public final LinkedHashMap readings;

    public DashboardPageBinder(DashboardActivity dashboardActivity, ConfigHolder configHolder, ConfigHolder configHolder2, LinkedHashMap linkedHashMap) {
        this.activity = dashboardActivity;
        this.pageLabel = configHolder;
        this.summaryLabel = configHolder2;
        this.readings = linkedHashMap;
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        Dashboard d = (Dashboard) obj;
        int i = ((Number) obj2).intValue();
        AppHelper.checkNotNullParameter(d, "d");
        this.activity.dashboard = d;
        this.activity.currentIndex = i;
        TextView textView = (TextView) this.pageLabel.value;
        if (textView != null) {
            // The label is one-based: index 0 of a three-page dashboard shows "Página 1 de 3".
            textView.setText(Strings.format("Página %d de %d", new Object[]{Integer.valueOf(i + 1), Integer.valueOf(d.pages.size())}));
        }
        TextView textView2 = (TextView) this.summaryLabel.value;
        if (textView2 != null) {
            textView2.setText(this.activity.buildSummary(d));
        }
        DashboardView dashboardView = this.activity.dashboardView;
        if (dashboardView == null) {
            AppHelper.throwUninitialized("view");
            throw null;
        }
        Theme theme = this.activity.selectedTheme;
        // A theme explicitly chosen on the activity wins; otherwise the stored theme for this
        // dashboard is looked up.
        if (theme == null) {
            theme = DashboardStore.getTheme(this.activity, d);
        }
        dashboardView.applyDashboard(d, i, theme, this.readings);
        List current = this.activity.getModel().state.readings;
        // An empty readings list is treated like none, so the view keeps what applyDashboard gave
        // it.
        if (current.isEmpty()) {
            current = null;
        }
        if (current != null) {
            DashboardView view2 = this.activity.dashboardView;
            if (view2 != null) {
                // The map is sized from the list size with a floor of 16; if two readings share a
                // PID id, the later one wins.
                int capacity = AppHelper.mapCapacity(CollectionSizes.collectionSizeOrDefault(current, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                Map map = new LinkedHashMap(capacity);
                Iterator it = current.iterator();
                while (it.hasNext()) {
                    Object item = it.next();
                    map.put(((Reading) item).pid.id, item);
                }
                view2.setReadings(map);
            } else {
                AppHelper.throwUninitialized("view");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
