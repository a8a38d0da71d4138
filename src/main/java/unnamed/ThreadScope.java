package unnamed;

import java.util.ArrayDeque;

/**
 * A thread's event loop for resumes that run in place (no dispatch needed). While one such resume
 * runs, others on the same thread are queued here and run after it, instead of nesting deeper
 * into the stack.
 */
public abstract class ThreadScope {
    /** Users of the loop: unconfined resumes count 1 << 32 each, other users 1. */
    public long useCount;
    private ArrayDeque unconfinedQueue;

    public final void incrementUseCount(boolean unconfined) {
        this.useCount += unconfined ? 4294967296L : 1L;
    }

    /** Ends one unconfined use. */
    public final void decrementUseCount() {
        this.useCount -= 4294967296L;
    }

    /** Queues task to run when the running unconfined resume returns. */
    public final void dispatchLater(Runnable task) {
        ArrayDeque queue = this.unconfinedQueue;
        if (queue == null) {
            queue = new ArrayDeque();
            this.unconfinedQueue = queue;
        }
        queue.addLast(task);
    }

    /** Runs the next queued task; false when none was queued. */
    public final boolean processNextEvent() {
        ArrayDeque queue = this.unconfinedQueue;
        if (queue == null || queue.isEmpty()) {
            return false;
        }
        ((Runnable) queue.removeFirst()).run();
        return true;
    }
}
