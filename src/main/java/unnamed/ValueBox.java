package unnamed;

import android.os.RemoteException;

import java.util.ArrayDeque;

/**
 * Two roles. A call: value holds the features it needs, flag whether missing ones may be
 * resolved, and run performs it. A listener queue: value is the lock, queue the waiting
 * listeners, and drain hands them the finished task.
 */
public final class ValueBox {
    public final Object value;
    public final boolean flag;
    public final BinaryFunction call;
    public Object queue;

    public ValueBox(ClientTelemetryKey[] features, boolean autoResolveMissingFeatures, BinaryFunction call) {
        this.value = features;
        this.flag = autoResolveMissingFeatures;
        this.call = call;
    }

    public ValueBox() {
        this.value = new Object();
        this.flag = false;
        this.call = null;
    }

    /**
     * Runs the call on the client; the call completes or fails the source itself.
     */
    public final void run(Object client, ResultSource source) throws RemoteException {
        this.call.combine(client, source);
    }

    /**
     * Each queued listener learns the task finished, on its own executor: the pending call it
     * tracked is forgotten.
     */
    public final void drain(PendingTask task) {
        while (true) {
            ExecutorLock listener;
            synchronized (this.value) {
                ArrayDeque waiting = (ArrayDeque) this.queue;
                listener = waiting == null ? null : (ExecutorLock) waiting.poll();
            }
            if (listener == null) {
                return;
            }
            WorkSpecHelper onComplete = listener.callback;
            listener.executor.execute(() -> ((PendingCalls) onComplete.source).sources.remove(onComplete.store));
        }
    }
}
