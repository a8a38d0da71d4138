package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stores the given references as they are. logSourceMetrics is not copied, so later changes to the
 * caller's list show through.
 */
public final class ClientMetrics {

    public final List logSourceMetrics;
    public final TimeRange window;
    public final StorageMetrics globalMetrics;
    public final String appNamespace;
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }

    public ClientMetrics(TimeRange window, List logSourceMetrics, StorageMetrics globalMetrics, String appNamespace) {
        this.window = window;
        this.logSourceMetrics = logSourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }
}
