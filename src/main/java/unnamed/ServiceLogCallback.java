/*
 * Serves a ServiceLogActivity in three roles, chosen by the constructor's type.
 */
package unnamed;

import com.minenia.ui.ServiceLogActivity;
import kotlin.Unit;

public final class ServiceLogCallback implements ValueConsumer {
    public final int type;
    public final ServiceLogActivity activity;

    public ServiceLogCallback(ServiceLogActivity serviceLogActivity, int i) {
        this.type = i;
        this.activity = serviceLogActivity;
    }

    @Override
    public final Object accept(Object p) {
        int i = this.type;
        ServiceLogActivity serviceLogActivity2 = this.activity;
        // Type 0 takes a ReadingState and posts a UI-thread runnable only when an odometer value
        // can be read from it. Type 1 formats a DatedEntry as date, translated name and count in
        // km. Any other type returns a Boolean.
        switch (i) {
            case 0:
                ReadingState state = (ReadingState) p;
                AppHelper.checkNotNullParameter(state, "s");
                if (DashUtils.odometerFromReadings(serviceLogActivity2, state.readings) != null) {
                    serviceLogActivity2.runOnUiThread(new DelayedRunnable(9, serviceLogActivity2));
                }
                return Unit.INSTANCE;
            case 1:
                DatedEntry entry = (DatedEntry) p;
                AppHelper.checkNotNullParameter(entry, "it");
                serviceLogActivity2.getClass();
                String strFormatDate = ServiceLogActivity.formatDate(entry.timestamp);
                String str = entry.name;
                // Joins the parts with " · ", for example "<date> · <name> · <count> km".
                return strFormatDate + " \u00b7 " + Strings.translate(str) + " \u00b7 " + ServiceLogActivity.formatCount(entry.version) + " km";
            default:
                MaintenanceItem maintenanceItem = (MaintenanceItem) p;
                AppHelper.checkNotNullParameter(maintenanceItem, "it");
                serviceLogActivity2.getClass();
                // True only when the app is not pro-licensed and the item's id is not in
                // BUILT_IN_IDS. A licensed app always gets false.
                return !AppHelper.isProLicensed(serviceLogActivity2) && !MaintenanceSchedule.BUILT_IN_IDS.contains(maintenanceItem.id);
        }
    }
}
