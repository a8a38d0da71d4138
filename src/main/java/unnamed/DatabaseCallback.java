package unnamed;

/**
 * What an open helper calls as it opens a database: create the schema for a new file, migrate an
 * older one, then onOpen. version is the schema version the code expects.
 */
public abstract class DatabaseCallback {
    public final int version;

    public DatabaseCallback(int version) {
        this.version = version;
    }

    public void onConfigure(Scope db) {
    }

    public abstract void onCreate(Scope db);

    public abstract void onUpgrade(Scope db, int oldVersion, int newVersion);

    /** A file newer than the code cannot be read safely; by default it is treated like an upgrade. */
    public void onDowngrade(Scope db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    public void onOpen(Scope db) {
    }
}
