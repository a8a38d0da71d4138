/*
 * Handler callback for a ServiceBindingSupervisor that processes two message kinds, each carrying
 * a ServiceBindingKey in message.obj and each run under the lock on the supervisor's connections
 * map. Kind 1 reacts to a bind timeout by logging it and reporting the connection as disconnected;
 * kind 0 unbinds an idle connection and removes it from the map. Any other what value returns
 * false so the message is left for other handling.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class ServiceConnectionHandler implements Handler.Callback {

    public final ServiceBindingSupervisor supervisor;

    public ServiceConnectionHandler(ServiceBindingSupervisor supervisor) {
        this.supervisor = supervisor;
    }

    // Message 0 unbinds a connection that has no clients left; message 1 handles a bind timeout.
    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        if (what != 0) {
            if (what != 1) {
                return false;
            }
            // Both branches lock the connections map, keeping each lookup and change consistent
            // with other code that synchronizes on it.
            synchronized (this.supervisor.connections) {
                ServiceBindingKey key = (ServiceBindingKey) message.obj;
                BoundConnection connection = (BoundConnection) this.supervisor.connections.get(key);
                // A timeout acts only while the connection's state is 3; otherwise it is ignored.
                if (connection != null && connection.state == 3) {
                    // The new Exception attaches the current stack trace to the log entry.
                    Log.e("GmsClientSupervisor", "Timeout waiting for ServiceConnection callback ".concat(String.valueOf(key)), new Exception());
                    ComponentName componentName = connection.componentName;
                    if (componentName == null) {
                        key.getClass();
                        componentName = null;
                    }
                    // When the connection has no component name, one is built from the key's
                    // package name with the class name unknown, so onServiceDisconnected always
                    // gets a non-null value.
                    if (componentName == null) {
                        String packageName = key.packageName;
                        DashUtils.checkNotNull(packageName);
                        componentName = new ComponentName(packageName, "unknown");
                    }
                    connection.onServiceDisconnected(componentName);
                }
            }
            return true;
        }
        synchronized (this.supervisor.connections) {
            ServiceBindingKey key = (ServiceBindingKey) message.obj;
            BoundConnection connection = (BoundConnection) this.supervisor.connections.get(key);
            // Connections that still have clients stay bound and stay in the map.
            if (connection != null && connection.clients.isEmpty()) {
                if (connection.bound) {
                    ServiceBindingKey connectionKey = connection.key;
                    // Any pending timeout message for this key is cancelled, so it cannot fire for
                    // a connection that is already unbound.
                    connection.owner.handler.removeMessages(1, connectionKey);
                    ServiceBindingSupervisor owner = connection.owner;
                    owner.connectionTracker.unbindQuietly(owner.context, connection);
                    connection.bound = false;
                    connection.state = 2;
                }
                // The entry is removed even when it was not bound.
                this.supervisor.connections.remove(key);
            }
        }
        // Both handled kinds report the message as consumed, even when no matching connection was
        // found.
        return true;
    }
}
