package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * Opens a database with Android's SQLiteOpenHelper and hands each step to a DatabaseCallback. A
 * null name gives an in-memory database.
 */
public final class FrameworkOpenHelper implements DatabaseConnection {
    public final Context context;
    public final String name;
    public final DatabaseCallback callback;
    public final boolean useNoBackupDirectory;
    public final boolean allowDataLossOnRecovery;
    public final SQLiteOpenHelper helper;
    public Scope scope;

    public FrameworkOpenHelper(Context context, String name, DatabaseCallback callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        AppHelper.checkNotNullParameter(context, "context");
        AppHelper.checkNotNullParameter(callback, "callback");
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
        // Files in the no-backup folder are not restored to another device, where the scheduled
        // jobs they describe would not exist.
        String path = name;
        if (name != null && useNoBackupDirectory) {
            path = new File(context.getNoBackupFilesDir(), name).getAbsolutePath();
        }
        this.helper = new SQLiteOpenHelper(context, path, null, callback.version) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                FrameworkOpenHelper.this.callback.onConfigure(wrap(db));
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                FrameworkOpenHelper.this.callback.onCreate(wrap(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                FrameworkOpenHelper.this.callback.onUpgrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                FrameworkOpenHelper.this.callback.onDowngrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                FrameworkOpenHelper.this.callback.onOpen(wrap(db));
            }
        };
    }

    // One wrapper per open database, so every caller sees the same object.
    public final synchronized Scope wrap(SQLiteDatabase db) {
        if (this.scope == null || this.scope.database != db) {
            this.scope = new Scope(db);
        }
        return this.scope;
    }

    /** The writable database, opened (and created or migrated) on first use. */
    @Override
    public final Scope getStatement() {
        SQLiteDatabase db;
        try {
            db = this.helper.getWritableDatabase();
        } catch (SQLiteException e) {
            if (!this.allowDataLossOnRecovery || this.name == null) {
                throw e;
            }
            // A damaged file loses its rows rather than keeping the app from starting.
            Logger2.get().error("FrameworkOpenHelper", "Deleting unreadable database " + this.name, e);
            if (this.useNoBackupDirectory) {
                SQLiteDatabase.deleteDatabase(new File(this.context.getNoBackupFilesDir(), this.name));
            } else {
                this.context.deleteDatabase(this.name);
            }
            db = this.helper.getWritableDatabase();
        }
        return wrap(db);
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        this.helper.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public final void close() {
        this.helper.close();
    }
}
