/*
 * Observable holder of a value with a lock, version counters and a main-thread dispatch task.
 * setValue stores the new value under the lock. If the slot held UNSET before, it also posts
 * dispatchTask to the main Looper through the shared scheduler, whose Handler it creates lazily.
 * considerNotify compares an observer's state and lastVersion against minVersion.
 */
package unnamed;

import android.os.Looper;

public class ObservableValue {
    public static final Object UNSET = new Object();
    public boolean dispatching;
    public boolean dispatchInvalidated;
    public boolean valueChanged;
    public final Object lock;
    public final ObserverList observers;
    public int version;
    public volatile Object value;
    public final DispatchTask dispatchTask;
    public volatile Object pendingValue;
    public int minVersion;

    /**
     * This form starts version and minVersion at 0 and presets the pending value to a fixed
     * initial state rather than UNSET.
     */
    public ObservableValue(int flags) {
        TaskState state = SortOrders.naturalOrder;
        lock = new Object();
        this.observers = new ObserverList();
        version = 0;
        value = UNSET;
        dispatchTask = new DispatchTask(5, this);
        pendingValue = state;
        minVersion = 0;
    }

    /**
     * Acts only on an active observer. A not-ready observer is marked inactive, and one whose
     * lastVersion is behind minVersion is raised to minVersion.
     */
    public final void considerNotify(we observer) {
        if (observer.active) {
            if (!observer.isReady()) {
                if (observer.active) {
                    observer.active = false;
                    throw null;
                }
                return;
            }
            int version = observer.lastVersion;
            int minVersion = this.minVersion;
            if (version < minVersion) {
                observer.lastVersion = minVersion;
                throw null;
            }
        }
    }

    public final void setValue(OperationState newValue) {
        int i;
        synchronized (lock) {
            // Under the lock, the method records whether the slot held UNSET before storing, so
            // only the first set after the slot is cleared posts a task.
            i = this.value == UNSET ? 1 : 0;
            this.value = newValue;
        }
        // A dispatch is already queued while a value is pending
        if (i == 0) {
            return;
        }
        SharedScheduler scheduler = SharedScheduler.getInstance();
        DispatchTask task = this.dispatchTask;
        HandlerExecutor handlerExecutor = scheduler.taskQueue;
        // Double-checked creation: the unlocked test skips the lock once the Handler exists, and
        // the re-test inside the lock stops two threads from each creating one.
        if (handlerExecutor.mainHandler == null) {
            Object lockObj;
            lockObj = handlerExecutor.lock;
            synchronized (lockObj) {
                if (handlerExecutor.mainHandler == null) {
                    handlerExecutor.mainHandler = HandlerExecutor.createHandler(Looper.getMainLooper());
                }
            }
        }
        // Posting to the main-Looper Handler makes the task run on the main thread whichever
        // thread called setValue.
        handlerExecutor.mainHandler.post(task);
    }

    /**
     * The no-argument form leaves both value and pendingValue as UNSET and sets minVersion to -1,
     * one below the starting version.
     */
    public ObservableValue() {
        lock = new Object();
        observers = new ObserverList();
        version = 0;
        Object initial = value = UNSET;
        dispatchTask = new DispatchTask(5, this);
        pendingValue = initial;
        minVersion = -1;
    }
}
