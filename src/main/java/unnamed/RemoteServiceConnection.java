/*
 * Links the owning ToolkitConnection to a remote service. On connect it asks for a module binder,
 * stores it in the owner and registers the owner's serviceStub once for each code in the owner's
 * list. On disconnect it clears that binder. Progress and failures are reported through the
 * owner's logger.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.Iterator;
import java.util.List;
import kotlin.Unit;

public final class RemoteServiceConnection implements ServiceConnection {
    public final ToolkitConnection owner;

    public RemoteServiceConnection(ToolkitConnection toolkitConnection) {
        this.owner = toolkitConnection;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder service) {
        AppHelper.checkNotNullParameter(componentName, "name");
        AppHelper.checkNotNullParameter(service, "service");
        ToolkitConnection toolkitConnection = this.owner;
        // Stays null on the unavailable path, which returns before the failure check; Unit marks
        // success and a failure wrapper marks any Throwable.
        Object result = null;
        try {
            int moduleId = toolkitConnection.moduleId;
            List list = toolkitConnection.codes;
            IBinder binder = ToolkitConnection.sendRequest(toolkitConnection, service, moduleId);
            ValueConsumer valueConsumer = toolkitConnection.logger;
            String label = toolkitConnection.label;
            // A null binder means no module was obtained, so nothing is registered and
            // connectedBinder keeps its previous value.
            if (binder != null) {
                toolkitConnection.connectedBinder = binder;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    int code = ((Number) it.next()).intValue();
                    // Each code gets its own parcel holding the interface token, the owner's stub
                    // binder, the code and the int 1; the finally block recycles it even if
                    // transact throws.
                    Parcel parcel = Parcel.obtain();
                    AppHelper.checkNotNullExpressionValue(parcel, "obtain(...)");
                    try {
                        parcel.writeInterfaceToken("com.syu.ipc.IRemoteModule");
                        parcel.writeStrongBinder(toolkitConnection.serviceStub);
                        parcel.writeInt(code);
                        parcel.writeInt(1);
                        // Transaction code 3 with flag 1, which is IBinder.FLAG_ONEWAY, so no
                        // reply parcel is passed and the call does not wait for the remote side.
                        binder.transact(3, parcel, null, 1);
                    } finally {
                        parcel.recycle();
                    }
                }
                valueConsumer.accept("SYU: conectado ao " + label + " da central (" + list.size() + " códigos)");
                result = Unit.INSTANCE;
            } else {
                valueConsumer.accept("SYU: " + label + " indisponível");
                return;
            }
        } catch (Throwable e) {
            result = CoreUtils.createFailure(e);
        }
        Throwable failure = ResultValues.exceptionOrNull(result);
        if (failure != null) {
            toolkitConnection.logger.accept("SYU: falha ao conectar: " + failure.getMessage());
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        AppHelper.checkNotNullParameter(componentName, "name");
        ToolkitConnection toolkitConnection = this.owner;
        toolkitConnection.connectedBinder = null;
        toolkitConnection.logger.accept("SYU: serviço da central desconectado");
    }
}
