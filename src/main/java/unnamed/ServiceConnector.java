/*
 * Bridges Android service binding to a BaseGmsClient. Each callback updates the client's broker
 * under brokerLock, or its state flags, then posts a message to the client's handler, so the
 * follow-up work runs on that handler's thread. The serviceId given at construction travels with
 * the connected and disconnected messages.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.BaseGmsClient;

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
        // A null binder posts message 5 when connectionState is 3 (also setting localBindFailed),
        // otherwise message 4. Both carry disconnectCount.get() and 16.
        if (iBinder == null) {
            int state;
            synchronized (client.stateLock) {
                // Read under stateLock, so the check sees the state another thread last wrote.
                state = client.connectionState;
            }
            int what;
            if (state == 3) {
                client.localBindFailed = true;
                what = 5;
            } else {
                what = 4;
            }
            Handler handler = client.handler;
            handler.sendMessage(handler.obtainMessage(what, client.disconnectCount.get(), 16));
            return;
        }
        synchronized (client.brokerLock) {
            BaseGmsClient brokerOwner = this.owner;
            // The local interface is reused only when it is already a GmsServiceBrokerProxy; any
            // other result, including null, gets a new proxy around the binder.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            GmsServiceBrokerProxy broker;
            if (queryLocalInterface == null || !(queryLocalInterface instanceof GmsServiceBrokerProxy)) {
                broker = new GmsServiceBrokerProxy(iBinder);
            } else {
                broker = (GmsServiceBrokerProxy) queryLocalInterface;
            }
            // serviceBroker is written under brokerLock, the same lock disconnect uses to clear it.
            brokerOwner.serviceBroker = broker;
        }
        BaseGmsClient connectedClient = this.owner;
        int id = this.serviceId;
        // Message 7 carries the serviceId as arg1, -1 as arg2 and a listener bound to the client,
        // and is posted only after the broker is stored.
        ClientConnectionListener listener = new ClientConnectionListener(connectedClient, 0);
        Handler handler = connectedClient.handler;
        handler.sendMessage(handler.obtainMessage(7, id, -1, listener));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        BaseGmsClient client;
        synchronized (this.owner.brokerLock) {
            client = this.owner;
            client.serviceBroker = null;
        }
        // Message 6 takes this connector's serviceId as arg1 and 1 as arg2.
        int id = this.serviceId;
        Handler handler = client.handler;
        // serviceBroker is cleared before message 6 is posted, so handlers never see the old
        // broker.
        handler.sendMessage(handler.obtainMessage(6, id, 1));
    }
}
