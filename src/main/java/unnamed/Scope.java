package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * An open SQLite database as the Room-like layer sees it: SQL, queries bound through Notifier,
 * compiled statements and transactions. Migrations (IndexedAction.run) receive one.
 */
public final class Scope {
    public final SQLiteDatabase database;

    public Scope(SQLiteDatabase database) {
        AppHelper.checkNotNullParameter(database, "delegate");
        this.database = database;
    }

    public final void execSQL(String sql) {
        this.database.execSQL(sql);
    }

    public final void execSQL(String sql, Object[] args) {
        this.database.execSQL(sql, args);
    }

    /** Runs the query with its arguments bound by type (rawQuery would bind everything as text). */
    public final Cursor query(final Notifier query) {
        return this.database.rawQueryWithFactory((db, driver, editTable, sqliteQuery) -> {
            query.onEvent(new StatementWrapper(sqliteQuery));
            return new SQLiteCursor(driver, editTable, sqliteQuery);
        }, query.getLabel(), new String[0], null);
    }

    public final SqliteStatementWrapper compileStatement(String sql) {
        return new SqliteStatementWrapper(this.database.compileStatement(sql));
    }

    /** Write-ahead logging lets readers run beside a writer, so transactions need not exclude them. */
    public final void beginTransaction() {
        if (this.database.isWriteAheadLoggingEnabled()) {
            this.database.beginTransactionNonExclusive();
        } else {
            this.database.beginTransaction();
        }
    }

    public final void setTransactionSuccessful() {
        this.database.setTransactionSuccessful();
    }

    public final void endTransaction() {
        this.database.endTransaction();
    }
}
