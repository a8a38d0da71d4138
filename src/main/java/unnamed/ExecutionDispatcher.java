/*
 * ResultCallback that moves each result off the caller's thread. onResult wraps the id with the
 * stored work-spec list, processor and database into a ZipShareTask in mode 1 and submits it to
 * the executor. All four fields are fixed at construction and shared by every task it creates.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.List;
import java.util.concurrent.Executor;

public final class ExecutionDispatcher implements ResultCallback {
    public final Executor executor;
    public final List workSpecs;
    public final Configuration2 processor;
    public final WorkDatabase workDatabase;

    public ExecutionDispatcher(Executor executor, List list, Configuration2 configuration2, WorkDatabase workDatabase) {
        this.executor = executor;
        this.workSpecs = list;
        this.processor = configuration2;
        this.workDatabase = workDatabase;
    }

    @Override // unnamed.ResultCallback
    public final void onResult(WorkGenerationalId workGenerationalId, boolean needsReschedule) {
        this.executor.execute(new ZipShareTask(this.workSpecs, workGenerationalId, this.processor, this.workDatabase, 1));
    }
}
