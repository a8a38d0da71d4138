/*
 * Binds to a toolkit service on the device and talks to it through raw Binder transactions.
 * bindToolkit first checks that the package manager can resolve the service, then binds with
 * serviceConnection, stores the outcome in bound and logs a message. sendRequest writes one int
 * under the toolkit interface token and reads a binder back. disconnect sends one one-way call per
 * entry in codes to connectedBinder, then unbinds and resets both fields.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Iterator;
import java.util.List;

public final class ToolkitConnection {
    public static final List DEFAULT_CODES = ArrayUtils.listOf(new Integer[]{0, 1, 7, 13, 26, 28});
    public final Context context;
    public final ValueConsumer logger;
    public IBinder connectedBinder;
    public boolean bound;
    public int state;

    public final ToolkitService serviceStub;

    public final RemoteServiceConnection serviceConnection;
    public final List codes;
    public final int extra;
    public final ToolkitCallback callback;
    public final String label;
    public final int moduleId;
    public ToolkitConnection(Context context, ValueConsumer logger, int moduleId, List codes, int extra, ToolkitCallback callback) {
        AppHelper.checkNotNullParameter(codes, "codes");
        this.context = context;
        this.logger = logger;
        this.moduleId = moduleId;
        this.codes = codes;
        this.extra = extra;
        this.callback = callback;
        // Module 2 is labelled "Bluetooth"; any other id becomes "módulo " plus the number, e.g. 5
        // gives "módulo 5".
        this.label = moduleId == 2 ? "Bluetooth" : CommonUtils.concatIntString(moduleId, "m\u00f3dulo ");
        // serviceStub is the local binder written into each disconnect call.
        this.serviceStub = new ToolkitService(this);
        this.serviceConnection = new RemoteServiceConnection(this);
    }

    public static final IBinder sendRequest(ToolkitConnection toolkitconnection, IBinder ibinder, int i) throws RemoteException {
        toolkitconnection.getClass();
        Parcel obtain = Parcel.obtain();
        AppHelper.checkNotNullExpressionValue(obtain, "obtain(...)");
        Parcel parcel = Parcel.obtain();
        AppHelper.checkNotNullExpressionValue(parcel, "obtain(...)");
        try {
            obtain.writeInterfaceToken("com.syu.ipc.IRemoteToolkit");
            obtain.writeInt(i);
            // Flags 0 make this a synchronous call, so the reply parcel is filled before transact
            // returns.
            ibinder.transact(1, obtain, parcel, 0);
            // Rethrows an exception the remote side wrote into the reply, before the binder is
            // read.
            parcel.readException();
            IBinder result = parcel.readStrongBinder();
            return result;
        } finally {
            // Both parcels go back to the pool on every path, including when transact or
            // readException throws.
            obtain.recycle();
            parcel.recycle();
        }
    }

    public final boolean bindToolkit() {
        Intent intent = (new Intent("com.syu.ms.toolkit")).setComponent(new ComponentName("com.syu.ms", "app.ToolkitService"));
        AppHelper.checkNotNullExpressionValue(intent, "setComponent(...)");
        Object outcome;
        Object value;
        try {
            // Flag 1 is Context.BIND_AUTO_CREATE.
            // Only a head unit with the toolkit installed is bound; elsewhere no callback may come.
            outcome = context.getPackageManager().resolveService(intent, 0) != null && context.bindService(intent, serviceConnection, 1);

        } catch (Throwable throwable) {
            // A failure while resolving or binding is captured as a failure value instead of
            // propagating, and then counts as not bound.
            outcome = CoreUtils.createFailure(throwable);
        }
        value = Boolean.FALSE;
        if (outcome instanceof ResultFailure) {
            outcome = value;
        }
        bound = (((Boolean) (outcome)).booleanValue());
        if (bound) {
            value = "SYU: central SYU/FYT detectada, conectando ao servi\u00e7o";

        } else {
            value = "SYU: n\u00e3o \u00e9 uma central SYU/FYT";
        }
        logger.accept(((String) (value)));
        return bound;
    }

    public final void disconnect() {
        IBinder ibinder = connectedBinder;
        if (ibinder != null) {
            // Each code gets its own call; a failure on one is caught inside the loop, so the
            // remaining codes are still sent.
            for (Iterator iterator = codes.iterator(); iterator.hasNext(); ) {
                int i = ((Number) iterator.next()).intValue();
                try {
                    Parcel parcel = Parcel.obtain();
                    AppHelper.checkNotNullExpressionValue(parcel, "obtain(...)");
                    try {
                        parcel.writeInterfaceToken("com.syu.ipc.IRemoteModule");
                        parcel.writeStrongBinder(serviceStub);
                        parcel.writeInt(i);
                        // Flag 1 is IBinder.FLAG_ONEWAY, so the call does not wait for a reply,
                        // which is why the reply parcel is null.
                        ibinder.transact(4, parcel, null, 1);
                    } finally {
                        parcel.recycle();
                    }
                } catch (Throwable throwable) {
                    CoreUtils.createFailure(throwable);
                }
            }
        }
        // The binder is cleared whether or not the calls succeeded, so a second disconnect sends
        // nothing.
        connectedBinder = null;
        if (bound) {
            try {
                // unbindService runs only while bound is true, and any exception it throws is
                // swallowed, so bound is still reset.
                context.unbindService(serviceConnection);
            } catch (Throwable throwable) {
                CoreUtils.createFailure(throwable);
            }
        }
        bound = false;
    }
}
