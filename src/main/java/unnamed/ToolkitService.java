package unnamed;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The callback binder registered with the head unit's toolkit service ("com.syu.ipc.
 * IModuleCallback"). Transaction 1 is update(code, int[], float[], String[]); it arrives on a
 * binder thread and is handed to the connection's callback as is.
 */
public final class ToolkitService extends Binder {
    public static final String DESCRIPTOR = "com.syu.ipc.IModuleCallback";

    public final ToolkitConnection owner;

    public ToolkitService(ToolkitConnection owner) {
        this.owner = owner;
        attachInterface(null, DESCRIPTOR);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            if (reply != null) {
                reply.writeString(DESCRIPTOR);
            }
            return true;
        }
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        int updateCode = data.readInt();
        int[] ints = data.createIntArray();
        float[] floats = data.createFloatArray();
        String[] strings = data.createStringArray();
        ToolkitCallback callback = this.owner.callback;
        if (callback != null) {
            try {
                callback.onUpdate(updateCode, ints, floats, strings);
            } catch (Throwable e) {
                // A failing consumer must not break the head unit's callback loop
                this.owner.logger.accept("SYU: falha ao tratar o código " + updateCode + ": " + e.getMessage());
            }
        }
        return true;
    }
}
