/*
 * Forwards a media command chosen on a dashboard gauge to the activity's Bluetooth media monitor,
 * then schedules a follow-up after 400 ms.
 */
package unnamed;

import com.minenia.ui.ClimaActivity;
import kotlin.Unit;

public final class MediaSelectionListener implements BinaryFunction {
    public final ClimaActivity activity;
    public final DashboardView view;

    public MediaSelectionListener(ClimaActivity climaActivity, DashboardView dashboardView) {
        this.activity = climaActivity;
        this.view = dashboardView;
    }

    @Override
    public final Object combine(Object spec, Object command) {
        WidgetSpec widgetSpec = (WidgetSpec) spec;
        int intValue = (Integer) command;
        int defaultId = ClimaActivity.DEFAULT_ID;
        AppHelper.checkNotNullParameter(widgetSpec, "spec");
        GaugeType gaugeType = GaugeType.MEDIA;
        // Only MEDIA gauges act, and only for commands -1, 0 or 1; any other spec or value is
        // ignored and still returns Unit.
        if (widgetSpec.type == gaugeType && -1 <= intValue && intValue < 2) {
            ClimaActivity climaActivity = this.activity;
            ((BluetoothMediaMonitor) climaActivity.mediaSessionHolder.getValue()).sendMediaCommand(intValue);
            this.view.postDelayed(new DelayedRunnable(0, climaActivity), 400L);
        }
        return Unit.INSTANCE;
    }
}
