package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class BoundedTaskQueue {
    public final AtomicReferenceArray buffer;
    private volatile Object lastScheduledTask;
    private volatile int producerIndex;
    private volatile int consumerIndex;
    /**
     * Incremented by offer for each kind-1 task and decremented whenever poll or pollConditionally
     * removes one.
     */
    private volatile int blockingTasksInBuffer;
    public static final AtomicReferenceFieldUpdater LAST_SCHEDULED_TASK_UPDATER = AtomicReferenceFieldUpdater.newUpdater(BoundedTaskQueue.class, Object.class, "lastScheduledTask");
    public static final AtomicIntegerFieldUpdater PRODUCER_INDEX_UPDATER = AtomicIntegerFieldUpdater.newUpdater(BoundedTaskQueue.class, "producerIndex");
    public static final AtomicIntegerFieldUpdater CONSUMER_INDEX_UPDATER = AtomicIntegerFieldUpdater.newUpdater(BoundedTaskQueue.class, "consumerIndex");
    public static final AtomicIntegerFieldUpdater BLOCKING_TASKS_UPDATER = AtomicIntegerFieldUpdater.newUpdater(BoundedTaskQueue.class, "blockingTasksInBuffer");

    public BoundedTaskQueue() {
        AtomicReferenceArray buffer2 = new AtomicReferenceArray(128);
        this.buffer = buffer2;
    }

    public final TimedRunnable offer(TimedRunnable task) {
        // At most 127 tasks may be outstanding. When full, the task is handed back to signal
        // rejection, and null means it was accepted; for example, producer 200 and consumer 73
        // give 127, so the task is rejected.
        if (PRODUCER_INDEX_UPDATER.get(this) - CONSUMER_INDEX_UPDATER.get(this) == 127) {
            return task;
        }
        if (task.logger.kind == 1) {
            BLOCKING_TASKS_UPDATER.incrementAndGet(this);
        }
        // For example, producer index 130 maps to slot 2.
        int mask = PRODUCER_INDEX_UPDATER.get(this) & 127;
        // poll advances the consumer index before it clears the slot, so a slot can still be
        // occupied briefly; spin until it empties.
        while (this.buffer.get(mask) != null) {
            Thread.yield();
        }
        // The slot is written before the producer index moves, so a consumer that sees the new
        // index finds the task in place.
        this.buffer.lazySet(mask, task);
        PRODUCER_INDEX_UPDATER.incrementAndGet(this);
        return null;
    }

    /**
     * Removes the task in slot consumerIndex & 127 only when its kind-1 flag equals blockingOnly.
     * The compare-and-set retries while the slot still holds the same task and returns null once
     * another thread has taken it.
     */
    public final TimedRunnable pollConditionally(int consumerIndex, boolean blockingOnly) {
        int index = consumerIndex & 127;
        TimedRunnable value = (TimedRunnable) this.buffer.get(index);
        if (value != null) {
            boolean isBlocking = value.logger.kind == 1;
            if (isBlocking == blockingOnly) {
                while (!this.buffer.compareAndSet(index, value, null)) {
                    if (this.buffer.get(index) != value) {
                        return null;
                    }
                }
                if (blockingOnly) {
                    BLOCKING_TASKS_UPDATER.decrementAndGet(this);
                }
                return value;
            }
            return null;
        }
        return null;
    }

    public final TimedRunnable poll() {
        int tail;
        int head;
        do {
            tail = CONSUMER_INDEX_UPDATER.get(this);
            head = PRODUCER_INDEX_UPDATER.get(this);
            // Equal indexes mean nothing is queued.
            if (tail - head == 0) {
                return null;
            }
        } while (!CONSUMER_INDEX_UPDATER.compareAndSet(this, tail, tail + 1));
        int index = tail & 127;
        TimedRunnable containedTask = (TimedRunnable) this.buffer.getAndSet(index, null);
        // The slot was already emptied by pollConditionally, so move on to the next index.
        if (containedTask == null) {
            return poll();
        }
        if (containedTask.logger.kind == 1) {
            BLOCKING_TASKS_UPDATER.decrementAndGet(this);
        }
        return containedTask;
    }
}
