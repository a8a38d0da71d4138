package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Runs work specs: start makes a WorkerWrapper for a token and runs it, stop interrupts it, and
 * every finished run is reported to the registered ResultCallbacks on the main thread. All maps
 * are guarded by lock.
 */
public final class Processor {
    public static final String TAG = Logger2.tagWithPrefix("Processor");
    /** Stop reason when work is cancelled by the app. */
    public static final int STOP_REASON_CANCELLED_BY_APP = 1;

    public final Context appContext;
    public final Configuration2 configuration;
    public final TaskExecutor taskExecutor;
    public final WorkDatabase database;
    public final Object lock = new Object();
    /** Runs in the foreground service, by work spec id. */
    public final HashMap foregroundWorkMap = new HashMap();
    /** Runs started normally, by work spec id. */
    public final HashMap enqueuedWorkMap = new HashMap();
    /** The tokens that asked for each running work spec id. */
    public final HashMap workRuns = new HashMap();
    public final HashSet cancelledIds = new HashSet();
    /** The ResultCallbacks told about each finished run. */
    public final ArrayList callbacks = new ArrayList();
    // The second name the compiled callers use for the same list.
    public final ArrayList listeners = this.callbacks;
    public PowerManager.WakeLock foregroundLock;

    public Processor(Context appContext, Configuration2 configuration, TaskExecutor taskExecutor, WorkDatabase database) {
        this.appContext = appContext;
        this.configuration = configuration;
        this.taskExecutor = taskExecutor;
        this.database = database;
    }

    public final void addExecutionListener(ResultCallback callback) {
        synchronized (this.lock) {
            this.callbacks.add(callback);
        }
    }

    public final void removeExecutionListener(ResultCallback callback) {
        synchronized (this.lock) {
            this.callbacks.remove(callback);
        }
    }

    /**
     * Starts the run a token asks for; false when the spec is gone, already running (the token is
     * then added to that run) or of another generation. runtimeExtras is not used.
     */
    public final boolean start(Token token, FuelUi runtimeExtras) {
        WorkGenerationalId id = token.id;
        String workSpecId = id.workSpecId;
        ArrayList tags = new ArrayList();
        WorkSpec spec;
        this.database.beginTransaction();
        try {
            tags.addAll(this.database.tagDao().tagsFor(workSpecId));
            spec = this.database.workSpecDao().getWorkSpec(workSpecId);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        if (spec == null) {
            Logger2.get().warn(TAG, "Didn't find WorkSpec for id " + id);
            this.taskExecutor.executor.execute(new TokenRunnable(this, 0, id));
            return false;
        }
        WorkerWrapper wrapper;
        synchronized (this.lock) {
            if (isEnqueued(workSpecId)) {
                Set runs = (Set) this.workRuns.get(workSpecId);
                Token first = (Token) runs.iterator().next();
                if (first.id.generation == id.generation) {
                    runs.add(token);
                    Logger2.get().debug(TAG, "Work " + id + " is already enqueued for processing");
                } else {
                    this.taskExecutor.executor.execute(new TokenRunnable(this, 0, id));
                }
                return false;
            }
            if (spec.generation != id.generation) {
                this.taskExecutor.executor.execute(new TokenRunnable(this, 0, id));
                return false;
            }
            wrapper = new WorkerWrapper(this.appContext, this.configuration, this.taskExecutor, this, this.database, spec, tags);
            WeakCancelFuture future = wrapper.getFuture();
            // DispatchTask2 kind 8 is onExecuted: it reads the future and tells the callbacks.
            future.addListener(new DispatchTask2(this, future, wrapper, 8), this.taskExecutor.executor);
            this.enqueuedWorkMap.put(workSpecId, wrapper);
            HashSet runs = new HashSet();
            runs.add(token);
            this.workRuns.put(workSpecId, runs);
        }
        this.taskExecutor.executeOnTaskThread(wrapper);
        Logger2.get().debug(TAG, getClass().getSimpleName() + ": processing " + id);
        return true;
    }

    /** Stops the run a token started, unless it runs in the foreground. */
    public final boolean stopWork(Token token, int reason) {
        String workSpecId = token.id.workSpecId;
        WorkerWrapper wrapper;
        synchronized (this.lock) {
            if (this.foregroundWorkMap.containsKey(workSpecId)) {
                Logger2.get().debug(TAG, "Ignored stopWork. WorkerWrapper " + workSpecId + " is in foreground");
                return false;
            }
            Set runs = (Set) this.workRuns.get(workSpecId);
            if (runs == null || !runs.contains(token)) {
                return false;
            }
            Logger2.get().debug(TAG, "Processor stopping background work " + workSpecId);
            wrapper = removeRecord(workSpecId);
        }
        return interrupt(workSpecId, wrapper, reason);
    }

    public final boolean stopForegroundWork(Token token, int reason) {
        String workSpecId = token.id.workSpecId;
        WorkerWrapper wrapper;
        synchronized (this.lock) {
            wrapper = removeRecord(workSpecId);
        }
        return interrupt(workSpecId, wrapper, reason);
    }

    /** Stops the spec's run, whichever token started it, and remembers that it was cancelled. */
    public final boolean stopAndCancelWork(String workSpecId, int reason) {
        WorkerWrapper wrapper;
        synchronized (this.lock) {
            Logger2.get().debug(TAG, "Processor cancelling " + workSpecId);
            this.cancelledIds.add(workSpecId);
            wrapper = removeRecord(workSpecId);
        }
        return interrupt(workSpecId, wrapper, reason);
    }

    public final boolean isEnqueued(String workSpecId) {
        synchronized (this.lock) {
            return findRecord(workSpecId) != null;
        }
    }

    public final boolean isCancelled(String workSpecId) {
        synchronized (this.lock) {
            return this.cancelledIds.contains(workSpecId);
        }
    }

    /** The run of a work spec id; call with lock held. */
    public final WorkerWrapper findRecord(String workSpecId) {
        WorkerWrapper wrapper = (WorkerWrapper) this.foregroundWorkMap.get(workSpecId);
        return wrapper != null ? wrapper : (WorkerWrapper) this.enqueuedWorkMap.get(workSpecId);
    }

    /** Forgets the run of a work spec id and returns it; call with lock held. */
    public final WorkerWrapper removeRecord(String workSpecId) {
        boolean wasForeground = this.foregroundWorkMap.containsKey(workSpecId);
        WorkerWrapper wrapper = (WorkerWrapper) this.foregroundWorkMap.remove(workSpecId);
        if (wrapper == null) {
            wrapper = (WorkerWrapper) this.enqueuedWorkMap.remove(workSpecId);
        }
        this.workRuns.remove(workSpecId);
        if (wasForeground) {
            stopForegroundService();
        }
        return wrapper;
    }

    // With no foreground work left the service is told to stop and the wake lock is let go.
    private void stopForegroundService() {
        if (!this.foregroundWorkMap.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this.appContext, androidx.work.impl.foreground.SystemForegroundService.class);
        intent.setAction("ACTION_STOP_FOREGROUND");
        try {
            this.appContext.startService(intent);
        } catch (Throwable e) {
            Logger2.get().error(TAG, "Unable to stop foreground service", e);
        }
        if (this.foregroundLock != null) {
            this.foregroundLock.release();
            this.foregroundLock = null;
        }
    }

    public static boolean interrupt(String workSpecId, WorkerWrapper wrapper, int reason) {
        if (wrapper == null) {
            Logger2.get().debug(TAG, "WorkerWrapper could not be found for " + workSpecId);
            return false;
        }
        wrapper.interrupt(reason);
        Logger2.get().debug(TAG, "WorkerWrapper interrupted for " + workSpecId);
        return true;
    }
}
