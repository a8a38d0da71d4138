package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One binding to a service, shared by the clients in a: it forwards connect and disconnect to
 * each of them. b is the state (1 connected, 2 disconnected, 3 connecting), c whether it is
 * bound.
 */
public final class BoundConnection implements ServiceConnection {
    public final HashMap a = new HashMap();
    public int b = 2;
    public boolean c;
    public IBinder binder;
    public final uq e;
    public ComponentName f;
    public final xq g;

    public BoundConnection(xq owner, uq key) {
        this.g = owner;
        this.e = key;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ArrayList clients;
        synchronized (this.g.a) {
            // A pending bind timeout no longer applies.
            this.g.c.removeMessages(1, this.e);
            this.binder = service;
            this.f = name;
            this.b = 1;
            clients = new ArrayList(this.a.values());
        }
        for (Object client : clients) {
            ((ServiceConnection) client).onServiceConnected(name, service);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        ArrayList clients;
        synchronized (this.g.a) {
            this.g.c.removeMessages(1, this.e);
            this.binder = null;
            this.f = name;
            this.b = 2;
            clients = new ArrayList(this.a.values());
        }
        for (Object client : clients) {
            ((ServiceConnection) client).onServiceDisconnected(name);
        }
    }
}
