/*
 * Static helpers over Android platform calls: they create notification channels with fixed ids and
 * importance levels, create notification builders posting to those ids, set job constraints,
 * register broadcast receivers, start foreground services and decode a fixed Base64 constant. The
 * channel id strings tie channels and builders together, so "conexao" is shared by the connection
 * channel, the connection builder and the service builder, and "teste_pro" by the test channel and
 * the test builder. A builder's id must match a channel that has been created, or its
 * notifications are not shown.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.minenia.conn.GiroService;
import com.minenia.ui.DiagnosticsActivity;

import java.util.Base64;

public abstract class NotificationHelper {
    /** The app's notification manager (the work engine clears it when it reschedules everything). */
    public static NotificationManager from(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void requireStorageNotLow(JobInfo.Builder builder, boolean enabled) {
        builder.setRequiresStorageNotLow(enabled);
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH.
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }

    public static NotificationChannel createTestChannel(String name) {
        // Importance 3 is IMPORTANCE_DEFAULT.
        return new NotificationChannel("teste_pro", name, 3);
    }

    public static Notification.Builder createConnectionNotification(Context context) {
        return new Notification.Builder(context, "conexao");
    }

    public static Notification.Builder createNotificationBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static Notification.Builder createServiceNotification(GiroService service) {
        return new Notification.Builder(service, "conexao");
    }

    public static NotificationChannel createConnectionChannel() {
        // Unlike the other channel factories, the name is fixed here rather than passed in;
        // importance 2 is IMPORTANCE_LOW.
        return new NotificationChannel("conexao", "Conexão OBD", 2);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
        // Returns null when no channel with this id has been created yet.
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAlertChannel(String name) {
        return new NotificationChannel("alertas", name, 4);
    }

    public static void prepare() {
    }

    public static void silenceChannel(NotificationChannel channel) {
        // A null sound mutes the channel; this only takes effect if applied before the channel is
        // created with the manager, since its sound cannot be changed by the app afterwards.
        channel.setSound(null, null);
    }

    public static void requireBatteryNotLow(JobInfo.Builder builder, boolean enabled) {
        builder.setRequiresBatteryNotLow(enabled);
    }

    public static void registerReceiver(Context context, BluetoothPairReceiver receiver, IntentFilter filter) {
        // Flag 2 is Context.RECEIVER_EXPORTED.
        context.registerReceiver(receiver, filter, 2);
    }

    public static void registerBroadcastReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 2);
    }

    public static void startForeground(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static void registerDiagnosticsReceiver(DiagnosticsActivity context, BluetoothPairReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 2);
    }

    public static byte[] decodeConstant(Base64.Decoder decoder) {
        // Each call decodes the fixed string anew and returns a fresh byte array.
        return decoder.decode("MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEWiq+1IJZBiNRt0Lr7kZIim3rbSNZKL4kwcafKOuGSlz84pNRrl/P4SDNNFDlDZjZkCZtaSFIXiph/w52nOnm2w==");
    }

    public static Notification.Builder createTestBuilder(Context context) {
        return new Notification.Builder(context, "teste_pro");
    }

    public static NotificationChannel createMutedAlertChannel(String name) {
        // Same high importance as the "alertas" channel, but a separate id, so users and code
        // manage its settings apart from it.
        return new NotificationChannel("alertas_mudos", name, 4);
    }
}
