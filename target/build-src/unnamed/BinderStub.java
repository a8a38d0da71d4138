package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder base whose transactions go to dispatchTransaction. The constructor always sets variant 1,
 * so the default branch is not reached.
 */
public abstract class BinderStub extends Binder implements IInterface {

    public final int variant;

    public BinderStub(String str) {
        this.variant = 1;
        attachInterface(this, str);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        // Subclasses return true for codes they handle. This base handles none.
        return false;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        switch (this.variant) {
            case 1:
                // Codes above the user range go to the framework first
                if (i <= 16777215) {
                    // User-range codes must carry this descriptor, and enforceInterface throws on
                    // a mismatch.
                    parcel.enforceInterface(getInterfaceDescriptor());
                } else if (super.onTransact(i, parcel, parcel2, i2)) {
                    return true;
                }
                return dispatchTransaction(i, parcel, parcel2);
            default:
                return super.onTransact(i, parcel, parcel2, i2);
        }
    }
}
