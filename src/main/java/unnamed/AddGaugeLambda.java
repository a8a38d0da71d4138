/*
 * Callback that, given a chosen PidDef, places a new gauge widget of the stored type at the stored
 * grid cell on the grid view's dashboard. It acts only when the activity's containsPid check
 * passes for the current dashboard and the pid id. It then re-applies the dashboard when findMenu
 * returns non-null, and logs the time taken as measured with SystemClock.
 */
package unnamed;

import android.os.SystemClock;

import com.minenia.ui.DashboardActivity;
import kotlin.Unit;

public final class AddGaugeLambda implements ValueConsumer {
    public final DashboardActivity activity;
    public final WidgetGridView gridView;
    public final GaugeType type;
    public final int x;
    public final int y;

    public AddGaugeLambda(DashboardActivity dashboardActivity, WidgetGridView widgetGridView, GaugeType type, int i, int i2) {
        this.activity = dashboardActivity;
        this.gridView = widgetGridView;
        this.type = type;
        this.x = i;
        this.y = i2;
    }

    @Override
    public final Object accept(Object obj) {
        PidDef p = (PidDef) obj;
        AppHelper.checkNotNullParameter(p, "pid");
        WidgetGridView widgetGridView = this.gridView;
        Dashboard dashboard = widgetGridView.getDashboard();
        DashboardActivity dashboardActivity = this.activity;
        if (dashboardActivity.containsPid(dashboard, p.id)) {
            long jElapsedRealtime = SystemClock.elapsedRealtime();
            Object companion = WidgetSpec.Companion;
            String strTranslate = Strings.translate(p.shortName);
            GaugeType gaugeType = GaugeType.INDICATOR;
            GaugeType gaugeType2 = this.type;
            // The extra "gauge" string is set only for the INDICATOR type; every other type gets
            // null there.
            widgetGridView.placeNewWidget(new WidgetSpec(gaugeType2, p.id, this.x, this.y, strTranslate, null, gaugeType2 == gaugeType ? "gauge" : null, -16777344));
            if (dashboardActivity.findMenu() != null) {
                dashboardActivity.applyDashboard(dashboardActivity.toDashboard(widgetGridView.getDashboard()));
            }
            dashboardActivity.logTiming("mostrador adicionado", jElapsedRealtime);
        }
        // Returns Unit.INSTANCE whether or not a widget was added.
        return Unit.INSTANCE;
    }
}
