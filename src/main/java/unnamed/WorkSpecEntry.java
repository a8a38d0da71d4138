/*
 * Holder with final fields pairing a work UUID with its WorkSpec and tag set. Each argument goes
 * through AppHelper.checkNotNullParameter, and the LinkedHashSet keeps the tags in insertion
 * order.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.UUID;

public final class WorkSpecEntry {
    public final UUID id;
    public final WorkSpec workSpec;
    public final LinkedHashSet tags;

    public WorkSpecEntry(UUID uuid, WorkSpec workSpec, LinkedHashSet linkedHashSet) {
        AppHelper.checkNotNullParameter(uuid, "id");
        AppHelper.checkNotNullParameter(workSpec, "workSpec");
        AppHelper.checkNotNullParameter(linkedHashSet, "tags");
        this.id = uuid;
        this.workSpec = workSpec;
        this.tags = linkedHashSet;
    }
}
