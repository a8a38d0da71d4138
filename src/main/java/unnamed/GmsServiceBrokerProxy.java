/*
 * Client-side binder proxy for the IGmsServiceBroker interface. sendRequest marshals a callback
 * binder and a ServiceRequest into a Parcel, runs transaction 46 on the remote binder, and
 * surfaces any exception that came back in the reply. Both parcels are recycled in finally,
 * whether the call succeeds or fails.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class GmsServiceBrokerProxy implements IInterface {
    public final IBinder remote;

    public GmsServiceBrokerProxy(IBinder remote) {
        this.remote = remote;
    }

    public final void sendRequest(BrokerCallbacks binder, ServiceRequest request) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                data.writeStrongBinder(binder);
                // Follows the AIDL convention of writing 1 before a non-null Parcelable's
                // contents.
                data.writeInt(1);
                ParcelableCreator.writeToParcel(request, data, 0);
                remote.transact(46, data, reply, 0);
                // If the remote side wrote an exception into the reply, it is rethrown here.
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable e) {
            // Rethrows the original throwable, checked exceptions included, without wrapping it.
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * The unchecked generic cast lets a checked exception leave methods that declare no throws
     * clause.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
