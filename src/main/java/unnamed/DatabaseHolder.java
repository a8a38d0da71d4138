package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executor;

/**
 * The uploader: takes a context's stored events in batches, hands each batch to the context's
 * backend and updates the store by the outcome. The event store is read through value,
 * eventStore and resource (one object, several roles); executor is its transaction guard.
 */
public final class DatabaseHolder {
    public final Context context;
    public final PreferenceRepository backends;
    public final Object value;
    public final Object eventStore;
    public final Object resource;
    public final UploadScheduler scheduler;
    public final Executor taskExecutor;
    public final TransactionGuard executor;
    public final Clock clock;
    public final Clock uptimeClock;
    public final MetricsStore metricsStore;

    public DatabaseHolder(Context context, PreferenceRepository backends, ManagedResource eventStore, UploadScheduler scheduler, Executor taskExecutor,
                          TransactionGuard guard, Clock clock, Clock uptimeClock, MetricsStore metricsStore) {
        this.context = context;
        this.backends = backends;
        this.value = eventStore;
        this.eventStore = eventStore;
        this.resource = eventStore;
        this.scheduler = scheduler;
        this.taskExecutor = taskExecutor;
        this.executor = guard;
        this.clock = clock;
        this.uptimeClock = uptimeClock;
        this.metricsStore = metricsStore;
    }

    /**
     * Runs one upload attempt on the task executor; callback runs when it ends, whatever the
     * outcome (the job service finishes its job there).
     */
    public final void upload(TransportContext transportContext, int attempt, Runnable callback) {
        this.taskExecutor.execute(new StateUpdateTask(this, transportContext, attempt, callback));
    }

    /**
     * Sends the context's pending events, one batch per pass, until none are left or the backend
     * fails for now (then the events count a failed attempt and the upload is rescheduled).
     */
    public final void deliver(TransportContext transportContext, int attempt) {
        EventDatabase store = (EventDatabase) this.eventStore;
        TransportBackend backend = (TransportBackend) this.backends.cache.get(transportContext.backendName);
        while (true) {
            Iterable batch = (Iterable) store.runGuarded(new ContextLookupTask(this, transportContext, 1));
            if (!batch.iterator().hasNext()) {
                return;
            }
            int status;
            if (backend instanceof CloudClient) {
                status = LogUploader.send((CloudClient) backend, batch, this.clock.now(), this.uptimeClock.now());
            } else {
                // No backend is registered under that name, so these events can never be sent.
                Log.d("Uploader", "Unknown backend for " + transportContext + ", deleting event batch for it...");
                status = LogUploader.FATAL_ERROR;
            }
            if (status == LogUploader.TRANSIENT_ERROR) {
                store.runGuarded(new RetryEventsTask(this, batch, transportContext, 0));
                this.scheduler.schedule(transportContext, attempt + 1, true);
                return;
            }
            if (status == LogUploader.INVALID_PAYLOAD) {
                HashMap counts = new HashMap();
                for (Iterator it = batch.iterator(); it.hasNext(); ) {
                    String name = ((PersistedEvent) it.next()).event.transportName;
                    Integer seen = (Integer) counts.get(name);
                    counts.put(name, Integer.valueOf(seen == null ? 1 : seen.intValue() + 1));
                }
                store.runGuarded(new MultiTask(this, 0, counts));
            }
            // Sent, refused for good or unsendable: the batch leaves the store either way.
            store.runGuarded(new MultiTask(this, 2, batch));
            if (status != LogUploader.OK) {
                return;
            }
        }
    }
}
