package unnamed;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class ServiceConnectionHandler implements Handler.Callback {

    public final xq supervisor;

    public ServiceConnectionHandler(xq supervisor) {
        this.supervisor = supervisor;
    }

    // Message 0 unbinds a connection that has no clients left; message 1 handles a bind timeout.
    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        // Message codes other than 0 and 1 are left unhandled.
        if (what != 0) {
            if (what != 1) {
                return false;
            }
            synchronized (this.supervisor.a) {
                uq key = (uq) message.obj;
                BoundConnection connection = (BoundConnection) this.supervisor.a.get(key);
                // A timeout acts only while the connection's b equals 3; otherwise it is ignored.
                if (connection != null && connection.b == 3) {
                    Log.e("GmsClientSupervisor", "Timeout waiting for ServiceConnection callback ".concat(String.valueOf(key)), new Exception());
                    ComponentName componentName = connection.f;
                    if (componentName == null) {
                        key.getClass();
                        componentName = null;
                    }
                    // Without a component name, reports a ComponentName of the key's package and
                    // class "unknown".
                    if (componentName == null) {
                        String packageName = key.b;
                        DashUtils.checkNotNull(packageName);
                        componentName = new ComponentName(packageName, "unknown");
                    }
                    connection.onServiceDisconnected(componentName);
                }
            }
            return true;
        }
        synchronized (this.supervisor.a) {
            uq key = (uq) message.obj;
            BoundConnection connection = (BoundConnection) this.supervisor.a.get(key);
            // Unbinds only when no clients remain; a connection that regained clients since
            // posting stays bound.
            if (connection != null && connection.a.isEmpty()) {
                if (connection.c) {
                    uq connectionKey = connection.e;
                    // Drops any pending timeout (message 1) for this key so it cannot fire after
                    // the unbind.
                    connection.g.c.removeMessages(1, connectionKey);
                    xq owner = connection.g;
                    owner.d.unbindQuietly(owner.b, connection);
                    connection.c = false;
                    connection.b = 2;
                }
                // The entry is removed even when it was not bound (c false).
                this.supervisor.a.remove(key);
            }
        }
        return true;
    }
}
