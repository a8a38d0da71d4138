/*
 * Builds a scheduler from three upstream providers each time get is called. kind picks which of
 * two object graphs is assembled.
 */
package unnamed;

import android.content.Context;

/**
 * Two factories of the transport graph, chosen by kind: 13 builds the upload job scheduler, 15
 * the runtime itself.
 */
public final class ProviderBundle implements AppProvider {
    /**
     * The slots are untyped because their types depend on which constructor filled them. get casts
     * them back.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ProviderBundle(HandlerHolder contextHolder, Provider eventStore, FuelUi schedulerConfig, int kind) {
        this.first = contextHolder;
        this.second = eventStore;
        this.third = schedulerConfig;
        this.kind = kind;
    }

    public ProviderBundle(ServiceFactory scheduler, ComponentModule uploader, SupportModule initializer, int kind) {
        this.first = scheduler;
        this.second = uploader;
        this.third = initializer;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // kind must match the constructor used: 13 needs the first constructor's slots and any
        // other value needs the second's, or the casts throw ClassCastException. Nothing is
        // cached, so every call builds a new instance.
        switch (this.kind) {
            case 13:
                return new JobInfoScheduler((Context) ((HandlerHolder) this.first).context, (ManagedResource) ((Provider) this.second).get(),
                        (SchedulerConfig) ((FuelUi) this.third).get());
            default:
                return new EventScheduler(new CarProfileManager(), new FuelUi(28, false), (EventStore) ((ServiceFactory) this.first).get(),
                        (DatabaseHolder) ((ComponentModule) this.second).get(), (TimeSource) ((SupportModule) this.third).get());
        }
    }
}
