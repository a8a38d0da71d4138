/*
 * Runs one attempt of a stored work spec across two threads. run does the database checks, creates
 * the worker and starts it, and a listener on the task executor calls onWorkFinished when the
 * worker's future settles. interrupt may be called from any thread; it writes the stop reason that
 * checkInterrupted polls before the checks, after the RUNNING transition and after the worker
 * ends, so a stop takes effect at the next of those points. The paths out of a run end in resolve,
 * which completes the future. State changes to the spec and its dependents happen inside database
 * transactions.
 */
package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.RescheduleReceiver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * One run of one work spec: checks it may run, creates the worker, marks it RUNNING, runs it and
 * writes the outcome (SUCCEEDED with its output, or FAILED for it and everything depending on it).
 * The future completes with whether the spec must be scheduled again.
 */
public final class WorkerWrapper implements Runnable {
    public static final String TAG = Logger2.tagWithPrefix("WorkerWrapper");
    public static final int NOT_INTERRUPTED = WorkSpec.STOP_REASON_NOT_STOPPED;

    public final Context context;
    public final Configuration2 configuration;
    public final TaskExecutor taskExecutor;
    public final Processor processor;
    public final WorkDatabase database;
    public final WorkSpecDao dao;
    public final WorkSpec workSpec;
    public final String workSpecId;
    public final List tags;
    public final FutureCompleter completer;
    public final WeakCancelFuture future;
    /**
     * Holds the stop reason, and stays NOT_INTERRUPTED until interrupt writes one; it is volatile
     * because interrupt runs on a different thread from run and onWorkFinished.
     */
    public volatile int interrupted = NOT_INTERRUPTED;
    /**
     * worker and workerFuture are set by run and read by interrupt; while they are still null,
     * interrupt knows the worker has not been created or started.
     */
    public BaseWorker worker;
    public WeakCancelFuture workerFuture;

    public WorkerWrapper(Context context, Configuration2 configuration, TaskExecutor taskExecutor, Processor processor,
                         WorkDatabase database, WorkSpec workSpec, List tags) {
        this.context = context.getApplicationContext();
        this.configuration = configuration;
        this.taskExecutor = taskExecutor;
        this.processor = processor;
        this.database = database;
        this.dao = database.workSpecDao();
        this.workSpec = workSpec;
        this.workSpecId = workSpec.id;
        this.tags = tags;
        this.completer = new FutureCompleter("WorkerWrapper " + workSpec.workerClassName);
        this.future = this.completer.safeFuture;
    }

    public final WeakCancelFuture getFuture() {
        return this.future;
    }

    @Override
    public final void run() {
        // A stop that arrived before the run began ends it here, before anything is read from the
        // database.
        if (checkInterrupted()) {
            return;
        }
        WorkSpec current;
        this.database.beginTransaction();
        try {
            current = this.dao.getWorkSpec(this.workSpecId);
            if (current == null) {
                Logger2.get().error(TAG, "Didn't find WorkSpec for id " + this.workSpecId, null);
                resolve(false);
                this.database.setTransactionSuccessful();
                return;
            }
            if (current.state != WorkSpec.ENQUEUED) {
                Logger2.get().debug(TAG, current.workerClassName + " is not in ENQUEUED state. Nothing more to do");
                // A spec that is no longer ENQUEUED asks to be scheduled again only if its state
                // is not a finished one.
                resolve(!WorkSpec.isFinished(current.state));
                this.database.setTransactionSuccessful();
                return;
            }
            // A retry waits for its backoff; starting early would skip it.
            if ((current.isPeriodic() || current.isBackedOff()) && System.currentTimeMillis() < current.calculateNextRunTime()) {
                Logger2.get().debug(TAG, "Delaying execution for " + current.workerClassName + " because it is being executed before schedule.");
                // true, so the spec is scheduled again for its proper time instead of running now.
                resolve(true);
                this.database.setTransactionSuccessful();
                return;
            }
            // Commit only once every check has passed; current is then used outside the
            // transaction.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        // runAttemptCount comes from the row read above, before trySetRunning increments it, so
        // the worker sees the count from before this attempt.
        WorkerParameters params = new WorkerParameters(UUID.fromString(this.workSpecId), mergedInput(current), new HashSet(this.tags),
                current.runAttemptCount, current.generation, this.configuration.executor, this.taskExecutor);
        BaseWorker created;
        try {
            // Any Throwable from the factory, errors included, fails the spec and its dependents
            // instead of escaping run.
            created = this.configuration.workerFactory.createWorker2(this.context, current.workerClassName, params);
        } catch (Throwable e) {
            Logger2.get().error(TAG, "Could not create Worker " + current.workerClassName, e);
            setFailedAndResolve();
            return;
        }
        if (created.used) {
            Logger2.get().error(TAG, "Received an already-used Worker " + current.workerClassName + "; Worker Factory should return new instances", null);
            setFailedAndResolve();
            return;
        }
        // Marking the instance used right away means a factory that hands this same object back
        // later is caught by the check above.
        created.used = true;
        this.worker = created;
        // False means the state changed after the earlier check, so the spec is left to be
        // scheduled again.
        if (!trySetRunning()) {
            resolve(true);
            return;
        }
        // A stop that came in during creation now finds the spec RUNNING, and checkInterrupted
        // puts it back to ENQUEUED.
        if (checkInterrupted()) {
            return;
        }
        final WeakCancelFuture started;
        try {
            started = created.startWork();
        } catch (Throwable e) {
            Logger2.get().error(TAG, "Worker " + current.workerClassName + " failed to start", e);
            setFailedAndResolve();
            return;
        }
        // Stored before the listener is added, so interrupt can cancel the worker's future from
        // this point on.
        this.workerFuture = started;
        started.addListener(() -> onWorkFinished(started), this.taskExecutor);
    }

    /** The spec's own input, overwritten key by key by the outputs of the work it waited for. */
    public final WorkData mergedInput(WorkSpec current) {
        if (current.isPeriodic()) {
            return current.input;
        }
        // Prerequisite outputs are applied in the order the dao returns them, and a later one wins
        // on a shared key. For example, input {a=1} with outputs {a=2} and {b=3} gives {a=2, b=3}.
        HashMap merged = new HashMap(current.input.values);
        for (Object output : this.dao.getInputsFromPrerequisites(this.workSpecId)) {
            merged.putAll(((WorkData) output).values);
        }
        return new WorkData(merged);
    }

    public final boolean trySetRunning() {
        this.database.beginTransaction();
        try {
            Integer state = this.dao.getState(this.workSpecId);
            // A deleted spec (null) or one that has left ENQUEUED is not touched, and the empty
            // transaction is still committed.
            if (state == null || state != WorkSpec.ENQUEUED) {
                this.database.setTransactionSuccessful();
                return false;
            }
            // The state change, the attempt increment and the cleared stop reason are committed
            // together or not at all.
            this.dao.setState(WorkSpec.RUNNING, this.workSpecId);
            this.dao.incrementWorkSpecRunAttemptCount(this.workSpecId);
            this.dao.setStopReason(this.workSpecId, WorkSpec.STOP_REASON_NOT_STOPPED);
            this.database.setTransactionSuccessful();
            return true;
        } finally {
            this.database.endTransaction();
        }
    }

    public final void onWorkFinished(WeakCancelFuture started) {
        Object result;
        Throwable failure = null;
        try {
            // A cancellation gives a null result with no failure; an ExecutionException is
            // unwrapped to its cause for the log.
            result = started.get();
        } catch (CancellationException e) {
            result = null;
            Logger2.get().debug(TAG, this.workSpec.workerClassName + " was cancelled");
        } catch (ExecutionException e) {
            result = null;
            failure = e.getCause();
        } catch (InterruptedException e) {
            result = null;
            failure = e;
        }
        // If a stop came in while the worker ran, its result is dropped and checkInterrupted
        // decides the spec's state.
        if (checkInterrupted()) {
            return;
        }
        this.database.beginTransaction();
        try {
            Integer state = this.dao.getState(this.workSpecId);
            if (state == null) {
                resolve(false);
            } else if (state == WorkSpec.RUNNING) {
                // Only a WorkResult counts as success; null or any other value is recorded as
                // FAILED.
                if (result instanceof WorkResult) {
                    Logger2.get().debug(TAG, "Worker result SUCCESS for " + this.workSpecId);
                    setSucceeded(((WorkResult) result).outputData);
                } else {
                    Logger2.get().error(TAG, "Worker result FAILURE for " + this.workSpecId, failure);
                    setFailed();
                }
                resolve(false);
            } else {
                // Not RUNNING any more, for example changed while the worker ran: nothing is
                // written, and a reschedule is asked for only if the state is not finished.
                resolve(!WorkSpec.isFinished(state));
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /** Marks the spec done and lets dependents whose prerequisites have all succeeded run. */
    public final void setSucceeded(WorkData output) {
        this.dao.setState(WorkSpec.SUCCEEDED, this.workSpecId);
        this.dao.setOutput(this.workSpecId, output);
        long now = System.currentTimeMillis();
        // A dependent moves to ENQUEUED only if it is BLOCKED and all its prerequisites are
        // complete; every dependent unblocked here gets the same enqueue time.
        for (Object dependent : this.dao.getDependentWorkIds(this.workSpecId)) {
            String id = (String) dependent;
            Integer state = this.dao.getState(id);
            if (state != null && state == WorkSpec.BLOCKED && this.dao.hasCompletedAllPrerequisites(id)) {
                Logger2.get().debug(TAG, "Setting status to enqueued for " + id);
                this.dao.setState(WorkSpec.ENQUEUED, id);
                this.dao.setLastEnqueueTime(id, now);
            }
        }
    }

    /** Fails the spec and, since they can never run, everything that depends on it. */
    public final void setFailed() {
        // Depth-first walk over the dependency graph, using the deque as a stack. A spec reachable
        // by two paths is visited once per path. A CANCELLED spec keeps its state, but its
        // dependents are still failed.
        java.util.ArrayDeque pending = new java.util.ArrayDeque();
        pending.add(this.workSpecId);
        while (!pending.isEmpty()) {
            String id = (String) pending.removeLast();
            Integer state = this.dao.getState(id);
            if (state != null && state != WorkSpec.CANCELLED) {
                this.dao.setState(WorkSpec.FAILED, id);
            }
            pending.addAll(this.dao.getDependentWorkIds(id));
        }
        // Only this spec's own output is cleared.
        this.dao.setOutput(this.workSpecId, WorkData.EMPTY);
    }

    /**
     * Used for failures before the worker started; setFailed opens no transaction itself, so one
     * is opened here.
     */
    public final void setFailedAndResolve() {
        this.database.beginTransaction();
        try {
            setFailed();
            resolve(false);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * After a stop, the run ends here: a spec still RUNNING goes back to ENQUEUED (with the stop
     * reason) so that it is scheduled again.
     */
    public final boolean checkInterrupted() {
        // Read the volatile field once, so the whole check uses a single reason.
        int reason = this.interrupted;
        if (reason == NOT_INTERRUPTED) {
            return false;
        }
        Logger2.get().debug(TAG, "Work interrupted for " + this.workSpecId);
        this.database.beginTransaction();
        try {
            Integer state = this.dao.getState(this.workSpecId);
            if (state == null) {
                resolve(false);
            } else if (state == WorkSpec.RUNNING) {
                this.dao.setState(WorkSpec.ENQUEUED, this.workSpecId);
                this.dao.setStopReason(this.workSpecId, reason);
                // The schedule mark is reset so that schedulers pick the spec up again.
                this.dao.markWorkSpecScheduled(this.workSpecId, WorkSpec.SCHEDULE_NOT_REQUESTED_YET);
                resolve(true);
            } else {
                resolve(!WorkSpec.isFinished(state));
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        // True whenever a stop reason is set, telling the caller to abandon the run.
        return true;
    }

    public final void interrupt(int reason) {
        this.interrupted = reason;
        WeakCancelFuture started = this.workerFuture;
        // isDone is read before cancel, because cancel could make it true.
        boolean done = started != null && started.isDone();
        if (started != null) {
            started.cancel(true);
        }
        BaseWorker running = this.worker;
        // The worker is told only if its future had not already finished; compareAndSet keeps the
        // first reason if several stops arrive.
        if (running != null && !done) {
            running.stopReason.compareAndSet(WorkSpec.STOP_REASON_NOT_STOPPED, reason);
            running.stopped = true;
        } else if (running == null) {
            // Not started yet: the task thread ends the run when it gets to it.
            this.taskExecutor.executeOnTaskThread(this::checkInterrupted);
        }
    }

    // With nothing left to run, the boot-time rescheduling receiver is switched off again.
    public final void resolve(boolean needsReschedule) {
        if (!this.dao.hasUnfinishedWork()) {
            ComponentToggler.setComponentEnabled(this.context, RescheduleReceiver.class, false);
        }
        // The value passed here is what the future from getFuture yields.
        this.completer.complete(needsReschedule);
    }
}
