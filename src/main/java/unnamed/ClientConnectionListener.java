package unnamed;

public final class ClientConnectionListener extends ClientRequest {
    public final com.google.android.gms.common.internal.a manager;
    public ClientConnectionListener(com.google.android.gms.common.internal.a manager, int i) {
        super(manager, i, null);
        this.manager = manager;
    }

    @Override
    public final void deliverResult(ConnectionStatus result) {
        com.google.android.gms.common.internal.a manager = this.manager;
        manager.getClass();
        manager.i.b(result);
        System.currentTimeMillis();
    }

    @Override
    public final boolean isReady() {
        // Every call reports SUCCESS to manager.i and returns true.
        manager.i.b(ConnectionStatus.SUCCESS);
        return true;
    }
}
