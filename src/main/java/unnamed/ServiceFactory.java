package unnamed;

import android.util.Log;

import java.util.concurrent.Executor;

/**
 * The scheduler: stores an event for its context and schedules the context's upload, off the
 * caller's thread. Its parts come from providers, so the factory is itself the scheduler.
 */
public final class ServiceFactory implements AppProvider, EventStore {
    public final Provider executorProvider;
    public final Provider backendsProvider;
    public final Provider uploadSchedulerProvider;
    public final Provider eventStoreProvider;
    public final Provider guardProvider;

    public ServiceFactory(Provider executorProvider, Provider backendsProvider, Provider uploadSchedulerProvider, Provider eventStoreProvider, Provider guardProvider) {
        this.executorProvider = executorProvider;
        this.backendsProvider = backendsProvider;
        this.uploadSchedulerProvider = uploadSchedulerProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.guardProvider = guardProvider;
    }

    @Override
    public Object get() {
        return this;
    }

    public final void schedule(TransportContext transportContext, TransportEvent event) {
        ((Executor) this.executorProvider.get()).execute(() -> {
            try {
                EventDatabase store = (EventDatabase) this.eventStoreProvider.get();
                store.persist(transportContext, event);
                ((UploadScheduler) this.uploadSchedulerProvider.get()).schedule(transportContext, 1, false);
            } catch (RuntimeException e) {
                // The caller has moved on; a lost event is only logged.
                Log.w("DefaultScheduler", "Error scheduling event " + e.getMessage());
            }
        });
    }
}
