package unnamed;

/**
 * The binder the service broker answers on; the copies only pass it along.
 */
public final class BrokerCallbacks extends BinderStub {
    public BrokerCallbacks() {
        super("com.google.android.gms.common.internal.IGmsCallbacks");
    }
}
