/*
 * Multi-purpose task whose behaviour depends on kind and on which interface method is called;
 * owner and payload are untyped and are cast in each branch. transform loads a batch of persisted
 * events for a transport context, fills it from the other priorities, and attaches metadata rows
 * read from event_metadata. provide either deletes events by id or records dropped-event counts
 * per key. apply registers a cancellation listener on the completer's future and submits a
 * DispatchTask2 to the owner executor.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;

public final class MultiTask implements MapperTwo, Transform, CriticalSection {
    /**
     * kind selects the branch in provide and apply; transform ignores it. The owner and payload
     * must have the types that the chosen branch casts them to.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    @Override
    public Object transform( Object arg1) {
        SQLiteDatabase database = (SQLiteDatabase) arg1;
        EventDatabase store = (EventDatabase) this.owner;
        EventStoreConfig config = store.config;
        int loadLimit = config.loadBatchSize;
        TransportContext context = (TransportContext) this.payload;
        // The first load uses the context's own priority and is capped at loadBatchSize.
        ArrayList events = store.loadEvents(database, context, loadLimit);

        // completa o lote com eventos das demais prioridades
        for (Priority priority : Priority.values()) {
            // The other priorities are read in Priority.values() order, each capped at the room
            // left. With batch size 100 and 70 primary events, the next priority may add at most
            // 30, and the loop stops once the batch is full.
            if (priority != context.priority) {
                int remaining = config.loadBatchSize - events.size();
                if (remaining <= 0) {
                    break;
                }

                WorkBuilder builder = TransportContext.builder();
                builder.setBackendName(context.backendName);
                if (priority == null) {
                    throw new NullPointerException("Null priority");
                }
                // The builder copies the backend name and extras but uses the other priority.
                builder.third = priority;
                builder.second = context.extras;
                events.addAll(store.loadEvents(database, builder.buildBackend(), remaining));
            }
        }

        HashMap reverseMap = new HashMap<>();
        // Joins the collected ids into an IN clause, for example event_id IN (3,7,9).
        StringBuilder resolvedArg = new StringBuilder("event_id IN (");

        for (int i = 0; i < events.size(); ++i) {
            resolvedArg.append(((PersistedEvent) events.get(i)).eventId);
            if (i < events.size() - 1) {
                resolvedArg.append(',');
            }
        }

        resolvedArg.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, resolvedArg.toString(), null, null, null, null);

        try {
            // Groups name/value pairs by event id into a set, so duplicate pairs for one event
            // collapse into one.
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Set metadata = (Set) reverseMap.get(eventId);
                if (metadata == null) {
                    metadata = new HashSet<>();
                    reverseMap.put(eventId, metadata);
                }
                metadata.add(new keyValue(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            cursor.close();
        }

        // Each event that has metadata is replaced in place by a rebuilt event carrying every
        // grouped pair. Events without metadata keep their original object.
        ListIterator iterator = events.listIterator();
        while (iterator.hasNext()) {
            PersistedEvent event = (PersistedEvent) iterator.next();
            if (!reverseMap.containsKey(event.eventId)) {
                continue;
            }
            EventBuilder eventBuilder = event.event.toBuilder();
            long eventId = event.eventId;
            for (keyValue kv : (Set<keyValue>) reverseMap.get(eventId)) {
                eventBuilder.addMetadata(kv.name, kv.value);
            }
            TransportEvent record = eventBuilder.build();
            iterator.set(new PersistedEvent(eventId, event.transportContext, record));
        }

        return events;
    }

    @Override
    public Object provide() {
        switch (kind) {
            case 2:
                {
                    EventDatabase store = (EventDatabase) ((DatabaseHolder) this.owner).eventStore;
                    Iterable ids = (Iterable) this.payload;
                    // An empty id collection skips the DELETE entirely.
                    if (ids.iterator().hasNext()) {
                        String statement = "DELETE FROM events WHERE _id in " + EventDatabase.toIdList(ids);
                        store.getDatabase().compileStatement(statement).execute();
                    }
                    return null;
                }
            default:
                {
                    DatabaseHolder holder = (DatabaseHolder) this.owner;
                    for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.payload).entrySet()) {
                        // Each entry maps a key to an Integer count, which is widened to long and
                        // recorded with reason INVALID_PAYLOD.
                        long count = ((Integer) entry.getValue()).intValue();
                        Record reason = Record.INVALID_PAYLOD;
                        String key = (String) entry.getKey();
                        ((EventDatabase) holder.metricsStore).recordDroppedEvents(count, reason, key);
                    }
                    return null;
                }
        }
    }

    @Override
    public Object apply(FutureCompleter completer) {
        AtomicBoolean atomicBoolean;
        DispatchTask2 task;
        switch(kind){

            case 0:
                {
                    // The flag starts false. The same flag object goes to both the listener and
                    // the task.
                    atomicBoolean = new AtomicBoolean(false);
                    CancellationListener listener = new CancellationListener(atomicBoolean, 0);
                    DirectExecutor directExecutor = DirectExecutor.INSTANCE;
                    Flags future = completer.future;
                    // When the completer has no future, no listener is added, but the task is
                    // still submitted.
                    if (future != null) future.addListener(listener, directExecutor);

                    task = new DispatchTask2(atomicBoolean, completer, (ForegroundTask) payload, 6);
                    ((Executor) owner).execute(task);
                    // Returns a label string, not a computed result.
                    return "setForegroundAsync";
                }
            default:
                {
                    atomicBoolean = new AtomicBoolean(false);
                    CancellationListener listener = new CancellationListener(atomicBoolean, 1);
                    DirectExecutor directExecutor = DirectExecutor.INSTANCE;
                    Flags future = completer.future;
                    if (future != null) future.addListener(listener, directExecutor);

                    task = new DispatchTask2(atomicBoolean, completer, (Action) (WorkerBase) payload);
                    ((ExecutorService) owner).execute(task);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * General constructor; i becomes kind.
     */
    public MultiTask(Object owner, int i, Object payload){
        this.kind=i;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Sets kind to 4, so apply takes its default branch and submits task to the executor.
     */
    public MultiTask(ExecutorService  executor,Action task){
        this.kind=4;
        this.owner = executor;
        this.payload = (WorkerBase)task;
    }
}
