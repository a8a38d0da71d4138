/*
 * Immutable holder for the settings used to open a database: a context, a name, a callback and two
 * flags. The constructor checks only callback for null, through AppHelper.checkNotNullParameter,
 * and stores context and name unchecked.
 */
package unnamed;

import android.content.Context;

public final class DatabaseConfig {
    public final Context context;
    public final String name;
    public final DatabaseCallback callback;

    public final boolean allowDataLoss;
    public final boolean multiInstance;
    public DatabaseConfig(Context context, String name, DatabaseCallback callback, boolean allowDataLoss, boolean multiInstance) {
        super();
        AppHelper.checkNotNullParameter(callback, "callback");
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.allowDataLoss = allowDataLoss;
        this.multiInstance = multiInstance;
    }
}
