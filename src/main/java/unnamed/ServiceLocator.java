/*
 * Tracks the state of the default network. fetchValue reads it directly from the connectivity
 * manager. start registers a callback that pushes a freshly read state through updateValue
 * whenever capabilities change or the network is lost, and stop removes that callback again. Both
 * calls use the same callback object.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * The network constraint tracker (the fourth tracker DashboardComponents builds): its value is the
 * NetworkState of the default network, kept current by a default-network callback while someone
 * listens.
 */
public final class ServiceLocator extends ObservableState {
    public final ConnectivityManager connectivityManager;
    /**
     * Created once and kept, because unregisterNetworkCallback must be given the very instance
     * that was registered.
     */
    public final ConnectivityManager.NetworkCallback callback;

    public ServiceLocator(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
        this.connectivityManager = (ConnectivityManager) this.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                Logger2.get().debug(NetworkStateTracker.TAG, "Network capabilities changed: " + capabilities);
                updateValue(NetworkStateTracker.getNetworkState(ServiceLocator.this.connectivityManager));
            }

            @Override
            public void onLost(Network network) {
                Logger2.get().debug(NetworkStateTracker.TAG, "Network connection lost");
                // The state is read again from the manager rather than set to disconnected, since
                // another default network may already have taken over.
                updateValue(NetworkStateTracker.getNetworkState(ServiceLocator.this.connectivityManager));
            }
        };
    }

    @Override
    public final Object fetchValue() {
        // Read on demand, so a value is available even when the callback could not be registered.
        return NetworkStateTracker.getNetworkState(this.connectivityManager);
    }

    @Override
    public final void start() {
        try {
            Logger2.get().debug(NetworkStateTracker.TAG, "Registering network callback");
            this.connectivityManager.registerDefaultNetworkCallback(this.callback);
        } catch (IllegalArgumentException | SecurityException e) {
            // Some devices refuse the callback; the state is then read on demand only.
            Logger2.get().error(NetworkStateTracker.TAG, "Received exception while registering network callback", e);
        }
    }

    @Override
    public final void stop() {
        try {
            Logger2.get().debug(NetworkStateTracker.TAG, "Unregistering network callback");
            this.connectivityManager.unregisterNetworkCallback(this.callback);
        } catch (IllegalArgumentException | SecurityException e) {
            // Unregistering a callback that was never registered, as after a failed start, throws
            // IllegalArgumentException; here it is only logged.
            Logger2.get().error(NetworkStateTracker.TAG, "Received exception while unregistering network callback", e);
        }
    }
}
