/*
 * Forwards each change in the list of active media sessions to
 * BluetoothMediaMonitor.chooseController, together with the monitor that owns this listener.
 */
package unnamed;

import android.media.session.MediaSessionManager;

import java.util.List;

public final class SessionChangeListener implements MediaSessionManager.OnActiveSessionsChangedListener {
	public final BluetoothMediaMonitor owner;

	public SessionChangeListener(BluetoothMediaMonitor owner) {
		this.owner = owner;
	}

	@Override // android.media.session.MediaSessionManager.OnActiveSessionsChangedListener
	public final void onActiveSessionsChanged(List list) {
		// The list is passed on unchanged, whether it is empty or not.
		BluetoothMediaMonitor.chooseController(this.owner, list);
	}
}
