/*
 * Stores transport events in SQLite, grouped under context rows keyed by backend name, priority
 * and Base64 extras, with metadata rows hanging off each event. Guarded writes go through
 * beginLocked, which retries a locked database for a bounded time before throwing, while execute,
 * recordDroppedEvents and the readers open the database directly. Context rows are created on
 * demand by ensureContextId and found by getContextId, which persist, loadEvents and the
 * next-call-time methods all use. Dropped-event counts accumulate per log source and reason, fed
 * by a full store in persist and by age-based clean-up.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The transport's event store in SQLite: transport contexts, pending events with their metadata,
 * and counts of dropped events per log source and reason. It is also the guard that runs
 * critical sections in a transaction and the metrics store.
 */
public final class EventDatabase implements ManagedResource, TransactionGuard, MetricsStore {
    public static final String DB_NAME = "com.google.android.datatransport.events";
    /**
     * Schema version passed to the open helper, which calls onCreate for a new database.
     */
    public static final int SCHEMA_VERSION = 1;
    /** Pause between tries while another connection holds the database lock. */
    public static final long LOCK_RETRY_DELAY_MS = 50;

    public final EventStoreConfig config;
    public final Clock clock;
    public final String packageName;
    public final SQLiteOpenHelper helper;

    public EventDatabase(Context context, String packageName, EventStoreConfig config, Clock clock) {
        this.packageName = packageName;
        this.config = config;
        this.clock = clock;
        this.helper = new SQLiteOpenHelper(context, DB_NAME, null, SCHEMA_VERSION) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                // Metadata rows go with their event when it is deleted.
                db.setForeignKeyConstraintsEnabled(true);
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                // next_request_ms defaults to 0, the value getNextCallTime reports for a context
                // never updated.
                db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL DEFAULT 0, extras TEXT)");
                db.execSQL("CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)");
                // Deleting a context deletes its events, and deleting an event deletes its
                // metadata, once foreign keys are on.
                db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload_encoding TEXT, payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL, FOREIGN KEY (context_id) REFERENCES transport_contexts(_id) ON DELETE CASCADE)");
                db.execSQL("CREATE INDEX events_backend_id on events(context_id)");
                db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL, FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE)");
                // The primary key allows one counter row per log source and reason, which
                // recordDroppedEvents updates in place.
                db.execSQL("CREATE TABLE log_event_dropped (log_source VARCHAR(45) NOT NULL, reason INTEGER NOT NULL, events_dropped_count BIGINT NOT NULL, PRIMARY KEY(log_source, reason))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Each call goes to the open helper, which reuses its open database once it has one.
     */
    public final SQLiteDatabase getDatabase() {
        return this.helper.getWritableDatabase();
    }

    /**
     * Id of the stored row for the context, or null when it has none yet. Extras are stored as
     * Base64 text, so equal bytes find the same row.
     */
    public static Long getContextId(SQLiteDatabase db, TransportContext context) {
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        ArrayList args = new ArrayList();
        args.add(context.backendName);
        // Priority is matched by its stored number, as ensureContextId writes it.
        args.add(String.valueOf(PriorityMapping.toValue(context.priority)));
        if (context.extras != null) {
            selection.append(" and extras = ?");
            args.add(Base64.encodeToString(context.extras, Base64.NO_WRAP));
        } else {
            // SQL "= ?" never matches NULL, so contexts without extras need "is null" to find
            // their row.
            selection.append(" and extras is null");
        }
        Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, selection.toString(), (String[]) args.toArray(new String[0]), null, null, null);
        try {
            // Only the first matching row is read.
            return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * "(1,2,3)" for an SQL IN clause; the items are PersistedEvents or numeric ids.
     */
    public static String toIdList(Iterable items) {
        StringBuilder sb = new StringBuilder("(");
        Iterator it = items.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            // Events give their eventId and numbers their long value, so [3, 7] gives "(3,7)" and
            // an empty input gives "()".
            sb.append(item instanceof PersistedEvent ? ((PersistedEvent) item).eventId : ((Number) item).longValue());
            if (it.hasNext()) {
                sb.append(',');
            }
        }
        return sb.append(')').toString();
    }

    /**
     * Runs the function on the database inside one transaction and returns its result.
     */
    public final Object execute(Transform function) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            // If the function throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the work back.
            Object result = function.transform(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Runs the section in a transaction. While another connection holds the lock it retries until
     * the config's enter timeout, then gives up with SyncException.
     */
    public final Object runGuarded(CriticalSection section) {
        SQLiteDatabase db = beginLocked();
        try {
            Object result = section.provide();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public final void runLocked(NextCallTimeUpdate update) {
        SQLiteDatabase db = beginLocked();
        try {
            ContentValues values = new ContentValues();
            values.put("next_request_ms", Long.valueOf(update.nextCallTime));
            // Creates the context row when missing, so the update always has a row to change.
            long contextId = ensureContextId(db, update.context);
            db.update("transport_contexts", values, "_id = ?", new String[]{String.valueOf(contextId)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private SQLiteDatabase beginLocked() {
        long start = SystemClock.elapsedRealtime();
        while (true) {
            try {
                SQLiteDatabase db = getDatabase();
                db.beginTransaction();
                return db;
            } catch (SQLiteDatabaseLockedException e) {
                // With a 1000 ms timeout and the 50 ms pause, roughly 20 tries are made before
                // SyncException.
                if (SystemClock.elapsedRealtime() - start >= this.config.criticalSectionEnterTimeoutMs) {
                    throw new SyncException("Timed out while trying to acquire the lock.", e);
                }
                // Only the lock error is retried; other exceptions leave the loop at once.
                SystemClock.sleep(LOCK_RETRY_DELAY_MS);
            }
        }
    }

    /**
     * Stores an event for the context and returns its id, or -1 when the store is full (counted
     * as dropped with CACHE_FULL).
     */
    public final long persist(TransportContext context, TransportEvent event) {
        SQLiteDatabase db = beginLocked();
        try {
            long id;
            // Size is checked inside the transaction, before the insert, so one event may still
            // take the store past the limit.
            if (sizeInBytes(db) >= this.config.maxStorageSizeInBytes) {
                // The event's transport name serves as the log source of the drop count.
                recordDroppedEvents(1, Record.CACHE_FULL, event.transportName);
                id = -1;
            } else {
                ContentValues values = new ContentValues();
                values.put("context_id", Long.valueOf(ensureContextId(db, context)));
                values.put("transport_name", event.transportName);
                values.put("timestamp_ms", Long.valueOf(event.eventMillis));
                values.put("uptime_ms", Long.valueOf(event.uptimeMillis));
                values.put("payload_encoding", event.encoding);
                values.put("payload", event.payload);
                values.put("code", event.code);
                values.put("num_attempts", Integer.valueOf(0));
                // The new row id is what each metadata row refers to and what the caller gets
                // back.
                id = db.insert("events", null, values);
                for (Map.Entry entry : (Iterable<Map.Entry>) event.metadata.entrySet()) {
                    ContentValues row = new ContentValues();
                    row.put("event_id", Long.valueOf(id));
                    row.put("name", (String) entry.getKey());
                    row.put("value", (String) entry.getValue());
                    db.insert("event_metadata", null, row);
                }
            }
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Up to limit pending events of the context, oldest first, without their metadata (the
     * batch loader adds it).
     */
    public final ArrayList loadEvents(SQLiteDatabase db, TransportContext context, int limit) {
        ArrayList events = new ArrayList();
        // An unknown context has no events; an empty list comes back without creating a row.
        Long contextId = getContextId(db, context);
        if (contextId == null) {
            return events;
        }
        Cursor cursor = db.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code"},
                "context_id = ?", new String[]{contextId.toString()}, null, null, "_id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                // code is nullable in the table, so a NULL column stays null instead of reading as
                // 0.
                Integer code = cursor.isNull(6) ? null : Integer.valueOf(cursor.getInt(6));
                TransportEvent event = new TransportEvent(cursor.getString(1), code, cursor.getString(4), cursor.getBlob(5),
                        cursor.getLong(2), cursor.getLong(3), new HashMap());
                events.add(new PersistedEvent(cursor.getLong(0), context, event));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /**
     * Adds count to the dropped total of the log source for that reason.
     */
    public final void recordDroppedEvents(long count, Record reason, String logSource) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            // key[1] is the reason as text, reused as the third bound argument of the update.
            String[] key = {logSource, String.valueOf(reason.value)};
            Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", key);
            boolean exists;
            try {
                exists = cursor.moveToNext();
            } finally {
                cursor.close();
            }
            // Check then write: an existing pair adds count to its total, a new pair starts at
            // count.
            if (exists) {
                db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?", new Object[]{count, logSource, key[1]});
            } else {
                ContentValues values = new ContentValues();
                values.put("log_source", logSource);
                values.put("reason", Integer.valueOf(reason.value));
                values.put("events_dropped_count", Long.valueOf(count));
                db.insert("log_event_dropped", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes events older than the clean-up age, counting them as MESSAGE_TOO_OLD, and returns
     * how many went.
     */
    public final Integer cleanUp() {
        SQLiteDatabase db = getDatabase();
        // With now at 1,000,000 ms and a clean-up age of 600,000 ms, events stamped before 400,000
        // ms go.
        String[] cutoff = {String.valueOf(this.clock.now() - this.config.eventCleanUpAge)};
        // Drops are counted per transport name before the delete, since deleted rows cannot be
        // counted afterwards.
        Cursor cursor = db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", cutoff);
        try {
            while (cursor.moveToNext()) {
                recordDroppedEvents(cursor.getInt(0), Record.MESSAGE_TOO_OLD, cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        // The same cutoff is used, so the returned count matches the rows counted above; their
        // metadata goes by cascade.
        return Integer.valueOf(db.delete("events", "timestamp_ms < ?", cutoff));
    }

    /**
     * The stored next call time of the context, 0 when none was set.
     */
    public final long getNextCallTime(TransportContext context) {
        SQLiteDatabase db = getDatabase();
        Long contextId = getContextId(db, context);
        if (contextId == null) {
            return 0;
        }
        Cursor cursor = db.rawQuery("SELECT next_request_ms FROM transport_contexts WHERE _id = ?", new String[]{contextId.toString()});
        try {
            // 0 also when the row is gone between the two queries.
            return cursor.moveToNext() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private long ensureContextId(SQLiteDatabase db, TransportContext context) {
        Long id = getContextId(db, context);
        if (id != null) {
            return id.longValue();
        }
        ContentValues values = new ContentValues();
        values.put("backend_name", context.backendName);
        values.put("priority", Integer.valueOf(PriorityMapping.toValue(context.priority)));
        // New contexts start with no next call time, as the table default also gives.
        values.put("next_request_ms", Integer.valueOf(0));
        if (context.extras != null) {
            values.put("extras", Base64.encodeToString(context.extras, Base64.NO_WRAP));
        }
        // The id of the inserted row, so a later getContextId finds the same row.
        return db.insert("transport_contexts", null, values);
    }

    private static long sizeInBytes(SQLiteDatabase db) {
        // Page count times page size, e.g. 1,000 pages of 4,096 bytes give 4,096,000 bytes.
        return DatabaseUtils.longForQuery(db, "PRAGMA page_count", null) * DatabaseUtils.longForQuery(db, "PRAGMA page_size", null);
    }

    @Override
    public void close() {
        // Closes the database opened through the helper.
        this.helper.close();
    }
}
