/*
 * Runs as a CriticalSection over the DatabaseHolder's event store. It raises the attempt count of
 * the given events, reports and deletes every event at 16 or more attempts, then sets the
 * callback's next call time to now plus delayMillis. The attempt update, the drop report and the
 * delete share one SQLite transaction. The next-call-time write runs afterwards through runLocked.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class RetryEventsTask implements CriticalSection {
    public final DatabaseHolder owner;
    public final Iterable eventIds;
    public final TransportContext callback;
    public final long delayMillis;

    public RetryEventsTask(DatabaseHolder databaseHolder, Iterable eventIds, TransportContext callback, long delayMillis) {
        this.owner = databaseHolder;
        this.eventIds = eventIds;
        this.callback = callback;
        this.delayMillis = delayMillis;
    }

    @Override
    public final Object provide() {
        DatabaseHolder databaseHolder = this.owner;
        EventDatabase eventDatabase = (EventDatabase) databaseHolder.eventStore;
        eventDatabase.getClass();
        Iterable iterable = this.eventIds;
        // With no ids the database work is skipped, but the next call time below is still updated.
        if (iterable.iterator().hasNext()) {
            String update = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + EventDatabase.toIdList(iterable);
            SQLiteDatabase db = eventDatabase.getDatabase();
            db.beginTransaction();
            try {
                db.compileStatement(update).execute();
                // events that reached the retry limit are reported as dropped and removed
                Cursor rawQuery = db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null);
                try {
                    while (rawQuery.moveToNext()) {
                        // Each row holds one transport's count, so drops are recorded per
                        // transport; e.g. an event that had 15 attempts reaches 16 above, is
                        // counted here and is then deleted.
                        int count = rawQuery.getInt(0);
                        String transportName = rawQuery.getString(1);
                        eventDatabase.recordDroppedEvents(count, Record.MAX_RETRIES_REACHED, transportName);
                    }
                } finally {
                    rawQuery.close();
                }
                db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                // If any step throws before this point, endTransaction rolls everything back, the
                // attempt increments included.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        long nextCallTime = databaseHolder.clock.now() + this.delayMillis;
        eventDatabase.runLocked(new NextCallTimeUpdate(nextCallTime, this.callback));
        return null;
    }
}
