package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Work requests to enqueue together, optionally as unique work under a name, after the work of
 * parent continuations. policy says what happens to existing work of the same name: REPLACE 0,
 * KEEP 1, APPEND 2, APPEND_OR_REPLACE 3.
 */
public final class WorkContinuation {
    public static final int REPLACE = 0;
    public static final int KEEP = 1;
    public static final int APPEND = 2;
    public static final int APPEND_OR_REPLACE = 3;

    public final WorkEngine engine;
    public final String name;
    public final int policy;
    /** The WorkSpecEntry requests. */
    public final List work;
    /** The ids of this continuation's own requests. */
    public final List k;
    /** Its own ids and those of all its parents. */
    public final List allIds;
    public final List parents;
    public boolean enqueued;

    public WorkContinuation(WorkEngine engine, String name, int policy, List work) {
        this(engine, name, policy, work, null);
    }

    public WorkContinuation(WorkEngine engine, String name, int policy, List work, List parents) {
        AppHelper.checkNotNullParameter(engine, "workManagerImpl");
        AppHelper.checkNotNullParameter(work, "work");
        this.engine = engine;
        this.name = name;
        this.policy = policy;
        this.work = work;
        this.parents = parents != null ? parents : Collections.EMPTY_LIST;
        this.k = new ArrayList(work.size());
        this.allIds = new ArrayList();
        for (Object parent : this.parents) {
            this.allIds.addAll(((WorkContinuation) parent).allIds);
        }
        for (Object item : work) {
            String id = ((WorkSpecEntry) item).id.toString();
            this.k.add(id);
            this.allIds.add(id);
        }
    }

    /** Writes the work to the database and schedules it, on the task thread (see ConfigurableTask 8). */
    public final void enqueue() {
        if (this.enqueued) {
            Logger2.get().warn(Enqueuer.TAG, "Already enqueued work ids (" + String.join(", ", this.k) + ")");
            return;
        }
        this.engine.taskExecutor.executeOnTaskThread(() -> new ConfigurableTask(8, this).invoke());
    }

    /** The ids every request of this continuation waits for: all ids of all its parents. */
    public static HashSet prerequisitesFor(WorkContinuation continuation) {
        HashSet ids = new HashSet();
        for (Object parent : continuation.parents) {
            ids.addAll(((WorkContinuation) parent).k);
        }
        return ids;
    }

    @Override
    public String toString() {
        return "WorkContinuation(name=" + this.name + ", ids=" + this.k + ", parents=" + this.parents.size() + ")";
    }
}
