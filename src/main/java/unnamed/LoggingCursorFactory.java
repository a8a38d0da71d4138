/*
 * Cursor factory that hands each query it is asked to build a cursor for to a listener, wrapped in
 * StatementWrapper, and then returns an ordinary SQLiteCursor.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class LoggingCursorFactory implements SQLiteDatabase.CursorFactory {
    public final WrappedQuery wrappedQuery;

    public LoggingCursorFactory(WrappedQuery wrappedQuery) {
        this.wrappedQuery = wrappedQuery;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase sQLiteDatabase, SQLiteCursorDriver sQLiteCursorDriver, String str, SQLiteQuery sQLiteQuery) {
        WrappedQuery wrappedQuery = this.wrappedQuery;
        SQLiteCursorDriver sQLiteCursorDriver2 = sQLiteCursorDriver;
        // A null query fails here before the event is sent, so the listener never receives a
        // wrapper around null.
        AppHelper.checkNotNull(sQLiteQuery);
        // The listener is called directly, before the cursor exists, so a slow handler delays
        // every query.
        wrappedQuery.query.onEvent(new StatementWrapper(sQLiteQuery));
        return new SQLiteCursor(sQLiteCursorDriver2, str, sQLiteQuery);
    }
}
