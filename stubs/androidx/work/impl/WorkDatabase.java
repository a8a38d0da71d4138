/*
 * Stands in for androidx.work.impl.WorkDatabase (WorkManager's Room database), which no reachable
 * registry serves. Same role, small: the work tables in one SQLite file opened through
 * unnamed.FrameworkOpenHelper, with the members the copies call.
 */
package androidx.work.impl;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import unnamed.DatabaseConnection;
import unnamed.Notifier;
import unnamed.Scope;
import unnamed.SqliteStatementWrapper;
import unnamed.WorkSpecDao;
import unnamed.WorkSpecHelper;

public abstract class WorkDatabase {
    public static final String DATABASE_NAME = "androidx.work.workdb";

    public DatabaseConnection openHelper;
    /** Tests may query from the main thread; the app may not. */
    public boolean allowMainThreadQueries;

    /** The app's work database, or an in-memory one for tests. */
    public static WorkDatabase create(Context context, boolean useTestDatabase) {
        WorkDatabase_Impl database = new WorkDatabase_Impl(context.getApplicationContext(), useTestDatabase ? null : DATABASE_NAME);
        database.allowMainThreadQueries = useTestDatabase;
        return database;
    }

    /** The work spec queries. */
    public abstract WorkSpecDao workSpecDao();

    /** The tag queries (workTagDao). */
    public abstract WorkSpecHelper tagDao();

    /** The dependency queries live with the work spec ones. */
    public final WorkSpecDao dependencyDao() {
        return workSpecDao();
    }

    public final Scope getDatabase() {
        return this.openHelper.getStatement();
    }

    /** Disk work on the main thread would freeze the UI. */
    public final void assertNotMainThread() {
        if (!this.allowMainThreadQueries && Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public final void beginTransaction() {
        assertNotMainThread();
        getDatabase().beginTransaction();
    }

    public final void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public final void endTransaction() {
        getDatabase().endTransaction();
    }

    public final Cursor query(Notifier query) {
        assertNotMainThread();
        return getDatabase().query(query);
    }

    public final SqliteStatementWrapper compileStatement(String sql) {
        assertNotMainThread();
        return getDatabase().compileStatement(sql);
    }

    public final void close() {
        try {
            this.openHelper.close();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
