/*
 * Runs the connection as a foreground service whose ongoing notification summarises the latest
 * reading and offers a stop button. statusCallback is attached to the shared connection in
 * onCreate and detached in onDestroy and in stopConnection. onStartCommand either handles the stop
 * action from that button or enters the foreground with a notification built from the connection's
 * latestReading. stopConnection is the single shutdown path, used by the stop action and by
 * onTaskRemoved when the startup mode is OFF.
 */
package com.minenia.conn;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.IBinder;

import com.minenia.ui.DashboardActivity;

import unnamed.ActionLambda;
import unnamed.BluetoothAdapterInfo;
import unnamed.CollectionUtils2;
import unnamed.ConfigurableTask;
import unnamed.ConnectionState;
import unnamed.ConversionFunction;
import unnamed.ForegroundCompat;
import unnamed.NotificationHelper;
import unnamed.ReadingState;
import unnamed.StartupMode;
import unnamed.Strings;
import unnamed.SynchronizedLazy;
import unnamed.DashboardStore;

/**
 * Serviço em primeiro plano que mantém a conexão em segundo plano, com uma notificação
 * persistente que resume a leitura e tem um botão para encerrar a conexão.
 */
public final class GiroService extends Service {
    public static final int DEFAULT_ID;
    /**
     * Custom intent action that the notification's stop button sends back to this service;
     * onStartCommand compares against it.
     */
    private static final String STOP_ACTION = "com.minenia.PARAR";
    /** ID da notificação em primeiro plano e das outras notificações canceladas quando o serviço inicia. */
    public static final int NOTIFICATION_ID = 1, notifStoppedId = 2, notifAdapterNotFoundId = 3;
    public long startTime;
    public ConnectionState adapterInfo;
    public long lastReading;
    /**
     * Volatile so that a value written by stopConnection is visible to other threads without
     * locking.
     */
    public volatile boolean stopping;
    public long lastRead;
    public long lastSeen;
    public final SynchronizedLazy listenerHolder = new SynchronizedLazy(new ConfigurableTask(4, this));
    public final ActionLambda statusCallback = new ActionLambda(9, this);

    static {
        DEFAULT_ID = 0;
    }

    /** Notificação de adaptador não encontrado; tocar nela abre o app. */
    public final Notification buildAdapterNotFoundNotification() {
        // Request code 3 keeps this PendingIntent distinct from the one with code 0 in the
        // foreground notification, which targets the same activity; with FLAG_UPDATE_CURRENT, a
        // shared code would let one overwrite the other's extras.
        PendingIntent openApp = PendingIntent.getActivity(this, 3,
                new Intent(this, DashboardActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // From API 26 on, notifications must belong to a channel, so the helper builder is used
        // there; older versions use the plain builder.
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? NotificationHelper.createServiceNotification(this)
                : new Notification.Builder(this);
        return builder
                .setSmallIcon(android.R.drawable.stat_sys_data_bluetooth)
                .setContentTitle("MineNia")
                .setContentText(Strings.translate("Adaptador não encontrado — toque para tentar de novo"))
                .setContentIntent(openApp)
                .setAutoCancel(true)
                .build();
    }

    /**
     * A função que cria a notificação que fica visível na barra de notificação do sistema.
     * Ela usa o estado de leitura atual (reading) para montar o texto da notificação e decidir o que mostrar.
     */
    public final Notification buildForegroundNotification(ReadingState reading) {
        PendingIntent openApp = PendingIntent.getActivity(this, 0,
                new Intent(this, DashboardActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? NotificationHelper.createServiceNotification(this)
                : new Notification.Builder(this);
        // With no values, fallbackText is shown. Otherwise the value entries are joined with two
        // spaces, each entry formatted by ConversionFunction(12).
        String text = reading.values.isEmpty()
                ? reading.fallbackText
                : CollectionUtils2.joinToString(reading.values.entrySet(), "  ", null, null,
                        new ConversionFunction(12), 30);
        Notification.Action stopAction = new Notification.Action.Builder(
                Icon.createWithResource(this, android.R.drawable.ic_menu_close_clear_cancel),
                Strings.translate("Parar"),
                PendingIntent.getService(this, 2, new Intent(this, GiroService.class).setAction(STOP_ACTION),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        return builder
                .setSmallIcon(android.R.drawable.stat_sys_data_bluetooth)
                .setContentTitle("MineNia · " + Strings.translate(reading.state.label))
                .setContentText(text)
                .setContentIntent(openApp)
                .setOngoing(true)
                .addAction(stopAction)
                .build();
    }

    /** Encerra a conexão, remove a notificação em primeiro plano e para o serviço. */
    public final void stopConnection() {
        // The flag is set first, before the listener is removed and the disconnect is requested.
        stopping = true;
        DashboardStore.INSTANCE.getConnection(this).removeListener(statusCallback);
        DashboardStore.INSTANCE.getConnection(this).disconnect(true);
        // true also removes the foreground notification; the explicit cancel below repeats this
        // through NotificationManager by ID.
        stopForeground(true);
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) manager.cancel(NOTIFICATION_ID);
        stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DashboardStore.applyLocale(this);
        // The ongoing notification's channel must exist before the service goes foreground.
        NotificationManager channels = getSystemService(NotificationManager.class);
        if (channels != null && Build.VERSION.SDK_INT >= 26) channels.createNotificationChannel(NotificationHelper.createConnectionChannel());
        // Registered once per service instance and paired with the removal in onDestroy.
        DashboardStore.INSTANCE.getConnection(this).addListener(statusCallback);
    }

    @Override
    public void onDestroy() {
        DashboardStore.INSTANCE.getConnection(this).removeListener(statusCallback);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as delivered when the system restarts a sticky service, is treated as a
        // normal start.
        boolean isParar = STOP_ACTION.equals(intent != null ? intent.getAction() : null);
        if (isParar) {
            DashboardStore.INSTANCE.getLogger(this).log("Conexão encerrada pela notificação");
            stopConnection();
            // NOT_STICKY so the system does not recreate a service that the user asked to stop.
            return START_NOT_STICKY;
        }
        Notification initial = buildForegroundNotification(
                DashboardStore.INSTANCE.getConnection(this).state);
        try {
                // From API 29 the compat helper is used; below that, the plain two-argument
                // startForeground call with NOTIFICATION_ID is used.
                if (Build.VERSION.SDK_INT >= 29) ForegroundCompat.startForeground(this, initial);
                else startForeground(NOTIFICATION_ID, initial);
        } catch (RuntimeException e) {
            // If the platform refuses to start the service in the foreground, the refusal is
            // logged by exception class name and the service stops itself instead of running in
            // the background.
            DashboardStore.INSTANCE.getLogger(this).log("Serviço em primeiro plano recusado pelo Android: "
                    .concat(e.getClass().getSimpleName()));
            stopSelf();
            return START_NOT_STICKY;
        }
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null)
        {
            // Once the service is running, any earlier stopped or adapter-not-found notices are
            // cleared.
            manager.cancel(notifStoppedId);
            manager.cancel(notifAdapterNotFoundId);
        }
        // The service is sticky, and so restarted after being killed, unless the startup mode is
        // OFF.
        return DashboardStore.getBootMode(this) == StartupMode.OFF ? START_NOT_STICKY : START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }

    /** Com o modo desligado, remover o app da lista de recentes encerra a conexão. */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // In any other mode, removing the task leaves the connection running.
        if (DashboardStore.getBootMode(this) == StartupMode.OFF) {
            DashboardStore.INSTANCE.getLogger(this).log("App fechado: conexão encerrada");
            stopConnection();
        }
        super.onTaskRemoved(rootIntent);
    }

}
