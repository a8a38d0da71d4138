package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * A call queued on an API connection: it runs against the connected client and reports its
 * outcome to its own result source.
 */
public abstract class ClientOperation {
    /** Status code of a call whose remote side failed (CommonStatusCodes.REMOTE_EXCEPTION). */
    public static final int REMOTE_EXCEPTION = 19;

    public final int type;

    public ClientOperation(int type) {
        this.type = type;
    }

    public static Status toStatus(RemoteException e) {
        return new Status(REMOTE_EXCEPTION, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
    }

    public abstract boolean isBestEffort(ApiClientHolder holder);

    public abstract ClientTelemetryKey[] getFeatures(ApiClientHolder holder);

    public abstract void onFailure(Status status);

    public abstract void onException(RuntimeException exception);

    public abstract void doExecute(ApiClientHolder holder);

    public abstract void notifyListener(PendingCalls calls, boolean flag);
}
