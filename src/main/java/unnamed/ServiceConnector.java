package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * Connection callback for a GMS service bind. It reports each outcome to the owner's handler,
 * tagged with this connection's service id.
 */
public final class ServiceConnector implements ServiceConnection {

    public final BaseGmsClient owner;
    public final int serviceId;

    public ServiceConnector(BaseGmsClient owner, int serviceId) {
        this.owner = owner;
        this.serviceId = serviceId;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        BaseGmsClient client = this.owner;
        // A null binder posts message 5 when m is 3 (also setting t), otherwise message 4. Both
        // carry v.get() and 16.
        if (iBinder == null) {
            int state;
            synchronized (client.f) {
                state = client.m;
            }
            int what;
            if (state == 3) {
                client.t = true;
                what = 5;
            } else {
                what = 4;
            }
            Handler handler = client.e;
            handler.sendMessage(handler.obtainMessage(what, client.v.get(), 16));
            return;
        }
        synchronized (client.g) {
            BaseGmsClient brokerOwner = this.owner;
            // A same-process broker is reused as is. Any other binder is wrapped in a new proxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            GmsServiceBrokerProxy broker;
            if (queryLocalInterface == null || !(queryLocalInterface instanceof GmsServiceBrokerProxy)) {
                broker = new GmsServiceBrokerProxy(iBinder);
            } else {
                broker = (GmsServiceBrokerProxy) queryLocalInterface;
            }
            // h is written under lock g, the same lock disconnect uses to clear it.
            brokerOwner.h = broker;
        }
        BaseGmsClient connectedClient = this.owner;
        int id = this.serviceId;
        ClientConnectionListener listener = new ClientConnectionListener(connectedClient, 0);
        Handler handler = connectedClient.e;
        // Message 7 carries the service id and the listener.
        handler.sendMessage(handler.obtainMessage(7, id, -1, listener));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        BaseGmsClient client;
        synchronized (this.owner.g) {
            client = this.owner;
            client.h = null;
        }
        int id = this.serviceId;
        Handler handler = client.e;
        // h is cleared before message 6 is posted, so handlers never see the old broker.
        handler.sendMessage(handler.obtainMessage(6, id, 1));
    }
}
