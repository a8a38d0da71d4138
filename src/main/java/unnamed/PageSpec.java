package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stores the given references as they are. items is not copied, so later changes to the caller's
 * list show through.
 */
public final class PageSpec {

    public final List items;
    public final TimeRange timeRange;
    public final StorageMetrics status;
    public final String label;
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }

    public PageSpec(TimeRange timeRange, List items, StorageMetrics status, String label) {
        this.timeRange = timeRange;
        this.items = items;
        this.status = status;
        this.label = label;
    }
}
