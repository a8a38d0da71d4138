/*
 * Maps invalidated table ids to the observed table names and signals the callback's channel when
 * any observed table changed. tableIds and tableNames are parallel arrays, checked to be of equal
 * length. The one-table case is precomputed as tableNameSet, so onInvalidated can skip building a
 * set.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.Unit;

public final class TableObserver {
    public final InvalidationObserver invalidationCallback;
    public final int[] tableIds;
    public final String[] tableNames;
    public final Set tableNameSet;

    public TableObserver(InvalidationObserver callback, int[] tableIds, String[] tableNames) {
        Set nameSet;
        this.invalidationCallback = callback;
        this.tableIds = tableIds;
        this.tableNames = tableNames;
        // The singleton is used only when there is exactly one table; with several tables it holds
        // just the first name and goes unused.
        if (tableNames.length == 0) {
            nameSet = EmptySet.INSTANCE;
        } else {
            nameSet = SupportUtils.singletonSet(tableNames[0]);
        }
        this.tableNameSet = nameSet;
        // Unequal array lengths make construction fail with IllegalStateException.
        if (tableIds.length != tableNames.length) {
            throw new IllegalStateException("Check failed.");
        }
    }

    public final void onInvalidated(Set set) {
        AppHelper.checkNotNullParameter(set, "invalidatedTablesIds");
        int[] ids = this.tableIds;
        int length = ids.length;
        Collection invalidated = EmptySet.INSTANCE;
        if (length != 0) {
            int index = 0;
            if (length != 1) {
                // Collects names in tableIds order; e.g. ids [3, 5] with names [a, b] and
                // invalidated ids {5} yield {b}.
                LinkedHashSet accumulator = new LinkedHashSet();
                int count = ids.length;
                int nameIndex = 0;
                while (index < count) {
                    int tableId = ids[index];
                    int nextNameIndex = nameIndex + 1;
                    // contains receives a boxed Integer, so the set must hold Integer ids for a
                    // match.
                    if (set.contains(tableId)) {
                        accumulator.add(this.tableNames[nameIndex]);
                    }
                    index++;
                    nameIndex = nextNameIndex;
                }
                invalidated = SupportUtils.activeOrEmpty(accumulator);
            } else if (set.contains(ids[0])) {
                invalidated = this.tableNameSet;
            }
        }
        // Only the fact of a change is sent, as Unit; the invalidated names are not passed on.
        if (!invalidated.isEmpty()) {
            InvalidationObserver callback = this.invalidationCallback;
            Unit unit = Unit.INSTANCE;
            ((ChannelCore) callback.channel).send(unit);
        }
    }
}
