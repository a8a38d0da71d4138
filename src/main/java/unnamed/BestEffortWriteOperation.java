/*
 * Wraps a remote write call so that its outcome reaches a ResultSource. doExecute runs the call
 * held in features against the holder's client, and each failure path (a Status, a
 * RemoteException, a RuntimeException) ends in responder.fail; the exception is a dead binder,
 * which is thrown on. notifyListener links the responder's task to a PendingCalls record and
 * queues a listener on that task.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.ArrayDeque;

public final class BestEffortWriteOperation extends ClientOperation {
    public final ResultSource responder;

    public final ValueBox features;

    public final CarProfileManager errorMapper;

    public BestEffortWriteOperation(ValueBox features, ResultSource responder,
                                    CarProfileManager errorMapper) {
        super(2);
        this.responder = responder;
        this.features = features;
        this.errorMapper = errorMapper;
        // Construction fails outright rather than building an operation whose features flag is
        // set.
        if (features.flag) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        } else {
            return;
        }
    }

    @Override
    public final boolean isBestEffort(ApiClientHolder holder) {
        // Reads the same flag the constructor rejected, so for an operation built here this is
        // false unless the box changes later.
        return features.flag;
    }

    @Override
    public final ClientTelemetryKey[] getFeatures(ApiClientHolder holder) {
        // The cast expects features.value to hold a ClientTelemetryKey array; anything else throws
        // ClassCastException.
        return (ClientTelemetryKey[]) features.value;
    }

    @Override
    public final void onFailure(Status status) {
        // Throws NullPointerException if errorMapper is null, before any result is built.
        errorMapper.getClass();
        StatusException result;
        // A status whose c is non-null is reported as ResolvableStatusException; otherwise as a plain
        // StatusException.
        boolean flag = status.resolution != null;
        if (flag) {
            result = new ResolvableStatusException(status);
        } else {
            result = new StatusException(status);
        }

        responder.fail(result);
    }

    @Override
    public final void onException(RuntimeException runtimeexception) {
        responder.fail(runtimeexception);
    }

    @Override
    public final void doExecute(ApiClientHolder holder) {
        ResultSource primary = responder;
        try {
            // Never runs; lets the remote-exception handlers below compile
            if (false) {
                throw (DeadObjectException) null;
            }
            features.run(holder.client, primary);
        } catch (DeadObjectException exception) {
            // A dead binder is thrown on unchanged through rethrow, so it leaves doExecute instead
            // of failing the responder.
            throw rethrow(exception);
        } catch (RemoteException remoteexception) {
            // Other remote errors become a Status and take the same path as a reported failure.
            onFailure(ClientOperation.toStatus(remoteexception));
        } catch (RuntimeException runtimeexception) {
            primary.fail(runtimeexception);
        }
    }

    @Override
    public final void notifyListener(PendingCalls calls, boolean flag) {
        Boolean value = flag;
        // The responder is recorded with the flag before its listener is queued.
        calls.sources.put(responder, value);
        PendingTask task = responder.task;

        WorkSpecHelper runnable = new WorkSpecHelper(calls, responder);

        task.getClass();
        DispatchingExecutor executor = ExecutorRegistry.DEFAULT;
        ExecutorLock executorlock = new ExecutorLock(executor, runnable);
        ValueBox consumer = task.listeners;
        synchronized (consumer.value) {
            // The deque is created on first use; the null check and the add run under the same
            // lock on consumer.value.
            if (((ArrayDeque) consumer.queue) == null) {
                consumer.queue = new ArrayDeque();
            }
            ((ArrayDeque) consumer.queue).add(executorlock);
        }
        // Completion is read under task.lock; if the task is already complete, the queue is
        // drained at once so the new listener still runs, otherwise the listener stays in the
        // deque.
        synchronized (task.lock) {
            boolean complete = task.complete;
            if (!complete) {
                return;
            }
        }
        task.listeners.drain(task);
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked exception escapes
        // without a throws clause; the return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
