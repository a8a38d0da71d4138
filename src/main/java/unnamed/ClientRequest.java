/*
 * The base for a request tied to a Google Play services client. A request starts active and not
 * cancelled. cancel clears the active flag and then takes the request out of the client's
 * pending-request list. Subclasses supply result delivery and the readiness check.
 */
package unnamed;

import android.os.Bundle;

public abstract class ClientRequest {
    public final com.google.android.gms.common.internal.BaseGmsClient client;
    public final com.google.android.gms.common.internal.BaseGmsClient clientCopy;
    public Boolean active;
    public boolean cancelled;
    public final Bundle extras;
    public final int requestId;

    public ClientRequest(com.google.android.gms.common.internal.BaseGmsClient client, int requestId, Bundle extras) {
        this.client = client;
        this.clientCopy = client;
        this.active = Boolean.TRUE;
        this.cancelled = false;
        this.requestId = requestId;
        this.extras = extras;
    }

    public abstract void deliverResult(ConnectionStatus status);

    public final void cancel() {
        synchronized (this) {
            // active becomes null rather than FALSE, and it is written under this object's
            // monitor.
            this.active = null;
        }
        // The client's list is locked only after this object's lock is released, so cancel never
        // holds both locks at once.
        synchronized (this.clientCopy.pendingRequests) {
            this.clientCopy.pendingRequests.remove(this);
        }
    }

    public abstract boolean isReady();
}
