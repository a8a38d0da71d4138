/*
 * Posts, refreshes or cancels a single background alert notification from live vehicle readings.
 * updateAlertNotification rebuilds the rule engine (a WorkBuilder) only when the dashboard
 * settings' change count moves. It then maps each numeric reading to its pid id and asks the
 * engine which rules fire now. The first fired rule sets the title, colour and repost interval,
 * and the rest only add a count to the text. lastAlertKey and lastAlertTime persist between calls
 * to throttle reposts and to tell whether a cancel is needed; posts and cancels use notification
 * id 2, and each post is written to the dashboard log.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.minenia.ui.DashboardActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;

public final class AlertNotifier {
    public final Context context;
    public WorkBuilder alertEngine;
    /**
     * Change count the engine was last built for; -1 makes the first call rebuild unless
     * changeCount is itself -1.
     */
    public int lastSettingKey = -1;
    /**
     * Rule id of the alert currently shown, or null when none is shown; it is also the key that
     * throttles reposts of the same rule.
     */
    public String lastAlertKey;
    /**
     * elapsedRealtime of the last post, in milliseconds.
     */
    public long lastAlertTime;

    public AlertNotifier(Context context) {
        this.context = context;
    }

    public final void updateAlertNotification(ReadingState readingState) {
        AppHelper.checkNotNullParameter(readingState, "s");
        // The engine is rebuilt only after settings change, and it is set to null when alerts are
        // off, which the next check treats the same as having no readings.
        if (this.lastSettingKey != DashboardStore.changeCount) {
            this.lastSettingKey = DashboardStore.changeCount;
            this.alertEngine = !DashboardStore.areAlertsOn(this.context) ? null : new WorkBuilder(DashboardStore.getVisibleParams(this.context));
        }
        WorkBuilder workBuilder = this.alertEngine;
        // Cancelling only when lastAlertKey is set avoids a cancel on every reading; clearing it
        // lets the next alert post at once without throttling.
        if (workBuilder == null || readingState.readings.isEmpty()) {
            if (this.lastAlertKey != null) {
                this.lastAlertKey = null;
                NotificationManager notificationManager = this.context.getSystemService(NotificationManager.class);
                if (notificationManager != null) {
                    notificationManager.cancel(2);
                    return;
                }
                return;
            }
            return;
        }
        Iterable readings = readingState.readings;
        // Initial capacity comes from the reading count through mapCapacity, with a floor of 16.
        int mapCapacity = AppHelper.mapCapacity(CollectionSizes.collectionSizeOrDefault(readings, 10));
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        // Keyed by pid id; a later reading with the same id replaces the earlier value but keeps
        // the first position.
        LinkedHashMap readingsById = new LinkedHashMap(mapCapacity);
        for (Object item : readings) {
            readingsById.put(((Reading) item).pid.id, item);
        }
        // Only readings whose value is a NumberValue become id-to-number pairs; other value kinds
        // are left out of rule evaluation.
        ArrayList pairs = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) readingsById.entrySet()) {
            String key = (String) entry.getKey();
            Value value = ((Reading) entry.getValue()).value;
            NumberValue numberValue = value instanceof NumberValue ? (NumberValue) value : null;
            Pair pair = numberValue != null ? new Pair(key, numberValue.value) : null;
            if (pair != null) {
                pairs.add(pair);
            }
        }
        // Rules are evaluated against those numbers together with the current elapsedRealtime.
        List<ActiveAlert> alerts = workBuilder.evaluateRules(AppHelper.toMapFromPairs(pairs), SystemClock.elapsedRealtime());
        DashboardStore dashboardStore = DashboardStore.INSTANCE;
        // When DashboardStore.loaded is true or no rule fires, a shown alert is cancelled the same
        // way as above and nothing is posted.
        if (DashboardStore.loaded || alerts.isEmpty()) {
            if (this.lastAlertKey != null) {
                this.lastAlertKey = null;
                NotificationManager notificationManager = this.context.getSystemService(NotificationManager.class);
                if (notificationManager != null) {
                    notificationManager.cancel(2);
                    return;
                }
                return;
            }
            return;
        }
        ActiveAlert first = (ActiveAlert) CollectionUtils2.first(alerts);
        boolean isDanger = first.rule.severity == Severity.DANGER;
        // The unit comes from the reading whose pid id equals the rule's code; with no such
        // reading or no unit it is the empty string.
        Reading reading = (Reading) readingsById.get(first.rule.code);
        PidDef pid = reading != null ? reading.pid : null;
        String unit = pid != null ? pid.unit : null;
        if (unit == null) {
            unit = "";
        }
        Tracker tracker = DashboardStore.getUnits(this.context).find(unit);
        // With a matching unit tracker the value is converted and printed with no decimals plus
        // the tracker's label. Otherwise a magnitude of 10 or more gets no decimals and a smaller
        // one gets one decimal: 123.4 with unit V gives "123 V" and 3.14 gives "3.1 V". The
        // default locale picks the decimal separator.
        String valueText = tracker != null ? String.format("%.0f %s", Arrays.copyOf(new Object[]{tracker.converter.accept(Double.valueOf(first.value)), tracker.label}, 2)) : String.format(Math.abs(first.value) >= 10.0d ? "%.0f %s" : "%.1f %s", Arrays.copyOf(new Object[]{Double.valueOf(first.value), unit}, 2));
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Danger alerts may repost every 15 s and others every 60 s. The same warning 30 s after
        // the last post is skipped, while a danger alert 20 s after is posted again; a different
        // rule id posts at once.
        boolean intervalElapsed = elapsedRealtime - this.lastAlertTime > (isDanger ? 15000L : 60000L);
        if (first.rule.id.equals(this.lastAlertKey) && !intervalElapsed) {
            return;
        }
        // Key and time are stored before posting, so a failed notify still starts the throttle
        // window.
        this.lastAlertKey = first.rule.id;
        this.lastAlertTime = elapsedRealtime;
        String title = CommonUtils.concatFour("\u26a0 ", Strings.translate(first.rule.titleText), " · ", valueText);
        // With 3 active alerts the text reads "+2 alerta(s) ativo(s) · ..."; a single alert gets
        // the plain tap hint.
        String text = alerts.size() > 1 ? Strings.format("+%d alerta(s) ativo(s) · toque para abrir o painel", Integer.valueOf(alerts.size() - 1)) : Strings.translate("Toque para abrir o painel");
        Context context = this.context;
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            boolean isAlertsSound = DashboardStore.isAlertSoundOn(context);
            String channelId = isAlertsSound ? "alertas" : "alertas_mudos";
            // Both channels are registered on each post so that whichever channelId was picked
            // exists; registering an existing channel id again keeps the user's settings for it.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationHelper.prepare();
                NotificationChannel alertChannel = NotificationHelper.createAlertChannel(Strings.translate("Alertas do carro"));
                notificationManager.createNotificationChannel(alertChannel);
                NotificationHelper.prepare();
                NotificationChannel mutedChannel = NotificationHelper.createMutedAlertChannel(Strings.translate("Alertas do carro (sem som)"));
                NotificationHelper.silenceChannel(mutedChannel);
                notificationManager.createNotificationChannel(mutedChannel);
            }
            PendingIntent activity = PendingIntent.getActivity(context, 1, new Intent(context, (Class<?>) DashboardActivity.class), 201326592);
            // Before API 26 there are no channels, so sound is requested on the builder itself,
            // and only when alert sound is on.
            Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? NotificationHelper.createNotificationBuilder(context, channelId) : new Notification.Builder(context).setPriority(1);
            if (Build.VERSION.SDK_INT < 26 && isAlertsSound) {
                builder.setDefaults(1);
            }
            builder.setSmallIcon(android.R.drawable.stat_sys_warning).setContentTitle(title).setContentText(text).setContentIntent(activity).setAutoCancel(true).setCategory("alarm").setColor(isDanger ? -3662286 : -2525434);
            Object notifyResult;
            // A notify failure is caught and kept as a failure value, so the log entry below is
            // still written and carries the exception message.
            try {
                notificationManager.notify(2, builder.build());
                notifyResult = Unit.INSTANCE;
            } catch (Throwable th) {
                notifyResult = CoreUtils.createFailure(th);
            }
            // The log entry holds the prefix, title and text, then [perigo] for danger and [som]
            // or [mudo] for the sound setting.
            EventLogger logger = dashboardStore.getLogger(context);
            StringBuilder sb = new StringBuilder();
            sb.append("Alerta 2º plano: ");
            sb.append(title);
            sb.append(" · ");
            sb.append(text);
            sb.append(isDanger ? " [perigo]" : "");
            sb.append(isAlertsSound ? " [som]" : " [mudo]");
            Throwable failure = ResultValues.exceptionOrNull(notifyResult);
            sb.append(failure != null ? CommonUtils.concatTwoBuilder(" — falhou: ", failure.getMessage()) : "");
            logger.log(sb.toString());
        }
    }
}
