package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Pairs an already obtained binder with its descriptor. asBinder hands back that same binder.
 */
public final class ServiceBinder implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public ServiceBinder(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
