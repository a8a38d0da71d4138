/*
 * Passes connection results from a request on to the callbacks of its BaseGmsClient.
 */
package unnamed;

public final class ClientConnectionListener extends ClientRequest {
    public final com.google.android.gms.common.internal.BaseGmsClient manager;
    public ClientConnectionListener(com.google.android.gms.common.internal.BaseGmsClient manager, int i) {
        super(manager, i, null);
        this.manager = manager;
    }

    @Override
    public final void deliverResult(ConnectionStatus result) {
        com.google.android.gms.common.internal.BaseGmsClient manager = this.manager;
        // Fails fast with NullPointerException if manager is null.
        manager.getClass();
        manager.callbacks.onReportServiceBinding(result);
        System.currentTimeMillis();
    }

    @Override
    public final boolean isReady() {
        // Reports SUCCESS to the same callback that deliverResult uses, then always answers true.
        manager.callbacks.onReportServiceBinding(ConnectionStatus.SUCCESS);
        return true;
    }
}
