package unnamed;

import android.content.Context;

/**
 * Holds a context and two clocks exactly as given; nothing here checks them for null.
 */
public final class ServiceDependencies {
    public final Context context;
    public final Clock primary;
    public final Clock secondary;

    public ServiceDependencies(Context context2, Clock clock, Clock clock2) {
        this.context = context2;
        this.primary = clock;
        this.secondary = clock2;
    }
}
