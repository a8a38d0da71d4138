/*
 * Lock-free task queue that keeps its current TaskQueueCore in _cur. Adding, closing and removing
 * each loop over the same steps: act on the current core and, when the core reports it cannot go
 * on, move _cur to core.next() and retry. No thread blocks; threads move forward together through
 * the chain of cores.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class TaskQueue {
    public static final AtomicReferenceFieldUpdater CUR_UPDATER = AtomicReferenceFieldUpdater.newUpdater(TaskQueue.class, Object.class, "_cur");
    private volatile Object _cur = new TaskQueueCore(8, false);

    public final boolean addTask(Runnable runnable) {
        while (true) {
            AtomicReferenceFieldUpdater updater = CUR_UPDATER;
            TaskQueueCore core = (TaskQueueCore) updater.get(this);
            int result = core.addLast(runnable);
            if (result == 0) {
                return true;
            }
            // 1: move on to the next core and retry; 2: rejected.
            if (result == 1) {
                TaskQueueCore next = core.next();
                // The loop ends as soon as _cur is no longer core, whether this thread or another
                // one moved it, so the retry always uses a newer core.
                while (!updater.compareAndSet(this, core, next) && updater.get(this) == core) {
                }
            } else if (result == 2) {
                return false;
            }
        }
    }

    public final void close() {
        while (true) {
            AtomicReferenceFieldUpdater updater = CUR_UPDATER;
            TaskQueueCore core = (TaskQueueCore) updater.get(this);
            // If close does not succeed on this core, the queue moves to the next core and closes
            // that one.
            if (core.close()) {
                return;
            }
            TaskQueueCore next = core.next();
            while (!updater.compareAndSet(this, core, next) && updater.get(this) == core) {
            }
        }
    }

    public final int size() {
        TaskQueueCore core = (TaskQueueCore) CUR_UPDATER.get(this);
        long state = TaskQueueCore.STATE.get(core);
        // Tail and head indices are packed into the state word.
        return (((int) ((state & 1152921503533105152L) >> 30)) - ((int) (1073741823 & state))) & 1073741823;
    }

    public final Object removeFirstOrNull() {
        while (true) {
            AtomicReferenceFieldUpdater updater = CUR_UPDATER;
            TaskQueueCore core = (TaskQueueCore) updater.get(this);
            Object first = core.removeFirstOrNull();
            // REMOVE_FROZEN means this core can no longer give elements; any other result, null
            // included, is returned as it is.
            if (first != TaskQueueCore.REMOVE_FROZEN) {
                return first;
            }
            TaskQueueCore next = core.next();
            while (!updater.compareAndSet(this, core, next) && updater.get(this) == core) {
            }
        }
    }
}
