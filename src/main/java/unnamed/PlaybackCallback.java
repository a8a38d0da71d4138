/*
 * Relays media session events to a BluetoothMediaMonitor. Metadata changes and playback-state
 * changes both make the monitor republish its state, and the passed values are ignored. When the
 * session is destroyed, the monitor's controller is cleared and a message is logged saying the
 * Bluetooth session ended.
 */
package unnamed;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;

public final class PlaybackCallback extends MediaController.Callback {
    public final BluetoothMediaMonitor owner;

    public PlaybackCallback(BluetoothMediaMonitor bluetoothMediaMonitor) {
        this.owner = bluetoothMediaMonitor;
    }

    @Override // android.media.session.MediaController.Callback
    public final void onMetadataChanged(MediaMetadata mediaMetadata) {
        this.owner.publishState();
    }

    @Override // android.media.session.MediaController.Callback
    public final void onPlaybackStateChanged(PlaybackState playbackState) {
        this.owner.publishState();
    }

    @Override // android.media.session.MediaController.Callback
    public final void onSessionDestroyed() {
        BluetoothMediaMonitor monitor = this.owner;
        // Clearing this reference drops the destroyed session's controller from the monitor.
        monitor.controller = null;
        monitor.logger.accept("Mídia: sessão do Bluetooth encerrada");
    }
}
