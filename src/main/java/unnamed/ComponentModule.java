/*
 * Each get call assembles a new DatabaseHolder from contextHolder's context, values from six
 * providers, and fresh CarProfileManager and FuelUi(28, false) parts. All seven fields must be set
 * first, since a null one throws NullPointerException here.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Builds the uploader from the graph's parts; AppComponentBuilder fills the fields.
 */
public final class ComponentModule implements AppProvider {
    public HandlerHolder contextHolder;
    public Provider storeProvider;
    public Provider firstComposite;
    public ProviderBundle providerBundle;
    public Provider configProvider;
    public Provider secondComposite;
    public Provider thirdComposite;

    @Override
    public Object get() {
        // Each cast throws ClassCastException if its provider yields another type, and the
        // providers are asked again on every call.
        return new DatabaseHolder((Context) this.contextHolder.context, (PreferenceRepository) this.storeProvider.get(),
                (ManagedResource) this.firstComposite.get(), (UploadScheduler) this.providerBundle.get(), (Executor) this.configProvider.get(),
                (TransactionGuard) this.secondComposite.get(), new CarProfileManager(), new FuelUi(28, false), (MetricsStore) this.thirdComposite.get());
    }
}
