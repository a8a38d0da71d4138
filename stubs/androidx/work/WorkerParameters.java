/*
 * Stands in for androidx.work.WorkerParameters (WorkManager), which no reachable registry serves:
 * what a worker is given when it is created. The m-prefixed fields are the ones the workers read.
 */
package androidx.work;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;

import unnamed.TaskExecutor;
import unnamed.WorkData;

public final class WorkerParameters {
    public final UUID mId;
    public final WorkData mInputData;
    public final Set mTags;
    public final int mRunAttemptCount;
    public final int mGeneration;
    /** Where Worker.doWork runs. */
    public final Executor mBackgroundExecutor;
    public final TaskExecutor mWorkTaskExecutor;

    public WorkerParameters(UUID id, WorkData inputData, Set tags, int runAttemptCount, int generation,
                            Executor backgroundExecutor, TaskExecutor workTaskExecutor) {
        this.mId = id;
        this.mInputData = inputData;
        this.mTags = tags;
        this.mRunAttemptCount = runAttemptCount;
        this.mGeneration = generation;
        this.mBackgroundExecutor = backgroundExecutor;
        this.mWorkTaskExecutor = workTaskExecutor;
    }
}
