/*
 * Collects the settings used to open a named database: context, executors, callbacks, type
 * converters and migrations. The constructor fixes openFlags at 1, a timeout of -1 and WAL on.
 * Each call to addMigrations records the start and end version of every migration and passes the
 * migrations on to the shared migration container.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

public final class DatabaseBuilder {
    public Executor ioExecutor;
    public final Context context;
    public final ArrayList callbacks;
    public boolean multiInstance;
    public final ArrayList migrationList;
    /**
     * Stays null until the first addMigrations call; after that it holds each start and end
     * version seen, with repeats collapsed by the set.
     */
    public HashSet migrationVersions;
    public final MigrationContainer migrationContainer;
    public boolean allowMainThread;
    public ContentFactory openHelperFactory;
    public boolean enableWal;
    public final int openFlags;
    public Executor queryExecutor;
    public final ArrayList typeConverters;
    public final LinkedHashSet typeConverterSet;
    public final String name;
    public final long timeoutMillis;

    public DatabaseBuilder(Context context, String name) {
        this.context = context;
        this.name = name;
        this.callbacks = new ArrayList();
        this.migrationList = new ArrayList();
        this.typeConverters = new ArrayList();
        this.openFlags = 1;
        this.enableWal = true;
        this.timeoutMillis = -1L;
        this.migrationContainer = new MigrationContainer(1);
        this.typeConverterSet = new LinkedHashSet();
    }

    /**
     * For migrations 1→2 and 2→3, the version set ends up as {1, 2, 3}.
     */
    public final void addMigrations(IndexedAction... indexedActions) {
        if (this.migrationVersions == null) {
            this.migrationVersions = new HashSet();
        }
        for (IndexedAction indexedAction : indexedActions) {
            HashSet set = this.migrationVersions;
            AppHelper.checkNotNull(set);
            set.add(indexedAction.start);
            HashSet set2 = this.migrationVersions;
            AppHelper.checkNotNull(set2);
            set2.add(indexedAction.end);
        }
        // The container gets its own copy of the array rather than the caller's varargs array.
        IndexedAction[] migrationsArray = Arrays.copyOf(indexedActions, indexedActions.length);
        this.migrationContainer.addMigrations(migrationsArray);
    }
}
