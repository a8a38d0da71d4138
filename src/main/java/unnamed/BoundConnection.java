/*
 * Tracks one service binding for a ServiceBindingSupervisor and passes each connect or disconnect
 * callback on to the registered clients. Both callbacks update binder, componentName and state
 * while holding the owner's connections lock. They then copy the client map's values and call each
 * client after the lock is released.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One binding to a service, shared by the clients it holds: it forwards connect and disconnect to
 * each of them. state is 1 connected, 2 disconnected or 3 connecting.
 */
public final class BoundConnection implements ServiceConnection {
    public final HashMap clients = new HashMap();
    public int state = 2;
    public boolean bound;
    public IBinder binder;
    public final ServiceBindingKey key;
    public ComponentName componentName;
    public final ServiceBindingSupervisor owner;

    public BoundConnection(ServiceBindingSupervisor owner, ServiceBindingKey key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ArrayList clients;
        synchronized (this.owner.connections) {
            // A pending bind timeout no longer applies.
            this.owner.handler.removeMessages(1, this.key);
            this.binder = service;
            this.componentName = name;
            this.state = 1;
            // Copying under the lock means clients can be added or removed while callbacks run,
            // and client code is called without the lock held.
            clients = new ArrayList(this.clients.values());
        }
        for (Object client : clients) {
            ((ServiceConnection) client).onServiceConnected(name, service);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        ArrayList clients;
        synchronized (this.owner.connections) {
            this.owner.handler.removeMessages(1, this.key);
            // binder is cleared, so readers see no live service until the next connect, while
            // componentName keeps the last name reported.
            this.binder = null;
            this.componentName = name;
            this.state = 2;
            clients = new ArrayList(this.clients.values());
        }
        for (Object client : clients) {
            ((ServiceConnection) client).onServiceDisconnected(name);
        }
    }
}
