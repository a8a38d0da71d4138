/*
 * Ties the shared BluetoothMediaMonitor to a Bluetooth media session through MediaBrowser
 * connection events. On connect it builds a MediaController from the browser's session token and
 * moves the monitor's single controllerCallback onto it. It then logs and publishes state.
 * Suspension detaches and clears the controller, and failure only logs.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.media.browse.MediaBrowser;
import android.media.session.MediaController;
import android.media.session.MediaSession;

public final class BluetoothMediaCallback extends MediaBrowser.ConnectionCallback {
    public final ComponentName componentName;
    public final BluetoothMediaMonitor service;

    public BluetoothMediaCallback(BluetoothMediaMonitor bluetoothMediaMonitor, ConfigHolder configHolder, ComponentName componentName) {
        this.service = bluetoothMediaMonitor;
        this.browser = configHolder;
        this.componentName = componentName;
    }

    public final ConfigHolder browser;

    @Override
    public final void onConnected() {
        BluetoothMediaMonitor bluetoothMediaMonitor = this.service;
        Context context = bluetoothMediaMonitor.context;
        Object obj = this.browser.value;
        // The browser is read from the holder at callback time, not at construction. If the holder
        // is still empty, the call fails instead of connecting.
        if (obj == null) {
            AppHelper.throwUninitialized("");
            throw null;
        }
        MediaSession.Token sessionToken = ((MediaBrowser) obj).getSessionToken();
        MediaController mediaController = new MediaController(context, sessionToken);
        // Any previous controller loses the shared callback before the new one gets it. Without
        // this, one callback would stay attached to two sessions and report events from a stale
        // one.
        MediaController mediaController2 = bluetoothMediaMonitor.controller;
        if (mediaController2 != null) {
            mediaController2.unregisterCallback(bluetoothMediaMonitor.controllerCallback);
        }
        bluetoothMediaMonitor.controller = mediaController;
        mediaController.registerCallback(bluetoothMediaMonitor.controllerCallback);
        bluetoothMediaMonitor.logger.accept("Mídia: conectado à sessão do Bluetooth (" + this.componentName.getClassName() + ")");
        bluetoothMediaMonitor.publishState();
    }

    @Override
    public final void onConnectionFailed() {
        // The monitor's current controller, if any, is left as it is.
        this.service.logger.accept("Mídia: a sessão do Bluetooth recusou a conexão");
    }

    @Override
    public final void onConnectionSuspended() {
        BluetoothMediaMonitor bluetoothMediaMonitor = this.service;
        MediaController mediaController = bluetoothMediaMonitor.controller;
        if (mediaController != null) {
            mediaController.unregisterCallback(bluetoothMediaMonitor.controllerCallback);
        }
        // Clearing the field lets the next onConnected skip the unregister step for this
        // controller.
        bluetoothMediaMonitor.controller = null;
        bluetoothMediaMonitor.logger.accept("Mídia: sessão do Bluetooth suspensa");
    }
}
