package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Set;

/**
 * Due-date arithmetic for the service log. An item is due by km, by months or by engine hours,
 * whichever limit comes first; "soon" starts at the item's alert point, or in the last tenth of
 * the interval when no alert is set.
 */
public final class MaintenanceSchedule {
    /** Items every install starts with; they are free and keep their (translated) names. */
    public static final Set BUILT_IN_IDS = CollectionUtils.setOf(new String[]{"oil", "diesel_filter"});

    private static final long DAY_MS = 86400000L;
    private static final double DAYS_PER_MONTH = 30.4375;

    /**
     * odometer and engineHours may be null when unknown; the matching limit is then left out.
     * usedFraction is the largest share of any interval already used (1.0 = due).
     */
    public static TripStatus status(MaintenanceItem item, Integer odometer, long nowMs, Double engineHours) {
        Integer remainingKm = null;
        Long daysLeft = null;
        Double remainingHours = null;
        double used = -1.0;
        boolean soon = false;
        if (item.everyKm > 0 && odometer != null) {
            int dueKm = item.lastKm + item.everyKm;
            remainingKm = dueKm - odometer;
            used = Math.max(used, (odometer - item.lastKm) / (double) item.everyKm);
            int alertAt = item.alertKm != null ? item.alertKm : dueKm - item.everyKm / 10;
            soon |= odometer >= alertAt;
        }
        if (item.everyMonths > 0) {
            long dueMs = item.lastDate + (long) (item.everyMonths * DAYS_PER_MONTH * DAY_MS);
            // Floor division so an item due later today still counts 0 days, not 1
            daysLeft = Math.floorDiv(dueMs - nowMs, DAY_MS);
            used = Math.max(used, (nowMs - item.lastDate) / (double) (dueMs - item.lastDate));
            long alertMs = item.alertDate != null ? item.alertDate : dueMs - (dueMs - item.lastDate) / 10;
            soon |= nowMs >= alertMs;
        }
        if (item.everyHours > 0 && engineHours != null) {
            remainingHours = item.lastHours + item.everyHours - engineHours;
            double usedHours = (engineHours - item.lastHours) / item.everyHours;
            used = Math.max(used, usedHours);
            soon |= usedHours >= 0.9;
        }
        boolean due = (remainingKm != null && remainingKm <= 0) || (daysLeft != null && daysLeft <= 0)
                || (remainingHours != null && remainingHours <= 0.0);
        DueStatus level = due ? DueStatus.DUE : (soon ? DueStatus.SOON : DueStatus.OK);
        Double usedFraction = used < 0.0 ? null : AppHelper.coerceInRangeDouble(used, 0.0, 1.0);
        return new TripStatus(remainingKm, daysLeft, usedFraction, level, remainingHours);
    }

    /**
     * The dashboard's service reminder: a line (ActionLambda 7) for each item due or soon that was
     * not reminded within the last svc_repeat_km km or svc_repeat_days days; null when there is
     * none. A reminded item keeps that odometer and time in its alert fields, which logging a
     * change or editing the item clears.
     */
    public static String dueReminder(Activity activity) {
        Integer odometer = DashUtils.estimatedOdometer(activity);
        long now = System.currentTimeMillis();
        RepeatSettings repeat = DashUtils.getServiceSettings(activity);
        ArrayList due = new ArrayList();
        ArrayList items = new ArrayList();
        for (Object element : DashUtils.loadItems(activity)) {
            MaintenanceItem item = (MaintenanceItem) element;
            if (status(item, odometer, now, null).level != DueStatus.OK && (item.alertDate == null
                    || now - item.alertDate >= repeat.repeatDays * DAY_MS
                    || item.alertKm != null && odometer != null && odometer - item.alertKm >= repeat.repeatKm)) {
                due.add(item);
                // Bits 4, 8 and 512 keep the last change; only the alert fields change.
                item = MaintenanceItem.copy(item, 0, 0L, odometer, now, 0.0, 4 | 8 | 512);
            }
            items.add(item);
        }
        if (due.isEmpty()) {
            return null;
        }
        DashUtils.saveItems(activity, items);
        return CollectionUtils2.joinToString(due, "\n", null, null, new ActionLambda(7, odometer), 30);
    }
}
