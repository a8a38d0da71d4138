/*
 * Answers one of two questions about a transport context in the event database, depending on the
 * mode given at construction. Mode 0 reports whether any stored event belongs to the context.
 * Every other mode hands a MultiTask to the database and returns its result as an Iterable. The
 * holder's value must already hold an EventDatabase when provide is called.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class ContextLookupTask implements CriticalSection {
    public final int mode;
    public final DatabaseHolder owner;
    public final TransportContext key;

    public ContextLookupTask(DatabaseHolder databaseHolder, TransportContext transportContext, int mode) {
        this.mode = mode;
        this.owner = databaseHolder;
        this.key = transportContext;
    }

    @Override
    public final Object provide() {
        TransportContext transportContext = this.key;
        DatabaseHolder databaseHolder = this.owner;
        // Only 0 selects the existence check; any other integer falls through to the default
        // branch.
        switch (this.mode) {
            case 0:
                EventDatabase eventDatabase = (EventDatabase) databaseHolder.value;
                SQLiteDatabase database = eventDatabase.getDatabase();
                // The context-id lookup and the event probe run in one transaction. If either
                // throws, the finally block ends the transaction without it being marked
                // successful.
                database.beginTransaction();
                Boolean result;
                try {
                    Long contextId = EventDatabase.getContextId(database, transportContext);
                    // A context with no stored id can own no events, so false is returned without
                    // querying the events table.
                    if (contextId == null) {
                        result = Boolean.FALSE;
                    } else {
                        // LIMIT 1 stops at the first matching row. moveToNext is true exactly when
                        // such a row exists.
                        Cursor rawQuery = eventDatabase.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
                        try {
                            result = rawQuery.moveToNext();
                        } finally {
                            rawQuery.close();
                        }
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return result;
            default:
                EventDatabase eventDatabase2 = (EventDatabase) databaseHolder.value;
                // getClass forces a NullPointerException here if the holder is empty.
                eventDatabase2.getClass();
                return (Iterable) eventDatabase2.execute(new MultiTask(eventDatabase2, 1, transportContext));
        }
    }
}
