/*
 * Delayed task kept in a Timestamped heap and ordered by its nanos time. _heap holds the queue
 * while the task is queued and the REMOVED_TASK sentinel once it has been removed. After that,
 * schedule returns 2 and setHeap throws. Both schedule and removeFromHeap lock the task before the
 * queue, so the two locks are always taken in the same order.
 */
package unnamed;

public abstract class ScheduledTask implements Runnable, Comparable, HeapNode {
    private volatile Object _heap;
    public long nanos;
    public int heapIndex;

    // Returns 0 when queued, 1 when the queue's state flag is set, 2 when this task was already removed.
    public final int schedule(long now, Timestamped timestamped, HeapState heapState) {
        ScheduledTask scheduledTask;
        synchronized (this) {
            if (_heap == DashUtils.REMOVED_TASK) {
                return 2;
            }
            synchronized (timestamped) {
                ScheduledTask[] scheduledTaskArr = timestamped.heap;
                if (scheduledTaskArr != null) {
                    scheduledTask = scheduledTaskArr[0];
                } else {
                    scheduledTask = null;
                }
                if (heapState.updater.get(heapState) != 0) {
                    return 1;
                }
                if (scheduledTask == null) {
                    // An empty queue takes the caller's time as its new base.
                    timestamped.timestamp = now;
                } else {
                    long headNanos = scheduledTask.nanos;
                    // Times are compared by the sign of their difference, which keeps the order
                    // correct across long wraparound. For example, with now 200 and the head at
                    // 150, now becomes 150.
                    if (headNanos - now < 0) {
                        now = headNanos;
                    }
                    // The queue timestamp only moves forward. For example, a base of 120 rises to
                    // 150, while a base of 160 would stay.
                    if (now - timestamped.timestamp > 0) {
                        timestamped.timestamp = now;
                    }
                }
                long ownNanos = this.nanos;
                long queueTime = timestamped.timestamp;
                if (ownNanos - queueTime < 0) {
                    // A task due before the queue's base is clamped up to it. For example, nanos
                    // 130 becomes 150, so no task is ordered ahead of the queue's time.
                    this.nanos = queueTime;
                }
                timestamped.push(this);
                return 0;
            }
        }
    }

    public final void setHeap(Timestamped timestamped) {
        if (this._heap == DashUtils.REMOVED_TASK) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        this._heap = timestamped;
    }

    @Override
    public final int compareTo(Object other) {
        ScheduledTask scheduledTask = (ScheduledTask) other;
        // The sign of the difference is used rather than comparing the values directly, for the
        // same wraparound reason as in schedule.
        long diff = this.nanos - scheduledTask.nanos;
        if (diff > 0) {
            return 1;
        }
        return diff < 0 ? -1 : 0;
    }

    @Override
    public final void removeFromHeap() {
        Timestamped timestamped;
        synchronized (this) {
            Object heapRef = this._heap;
            RawQuery removed = DashUtils.REMOVED_TASK;
            if (heapRef != removed) {
                boolean inQueue = heapRef instanceof Timestamped;
                Object currentHeap = null;
                if (inQueue) {
                    timestamped = (Timestamped) heapRef;
                } else {
                    timestamped = null;
                }
                if (timestamped != null) {
                    synchronized (timestamped) {
                        Object latestRef = this._heap;
                        // _heap is read again after the queue lock is taken, and heapIndex is used
                        // only if the task is still in a heap.
                        if (latestRef instanceof HeapBase) {
                            currentHeap = (HeapBase) latestRef;
                        }
                        if (currentHeap != null) {
                            timestamped.removeAtImpl(this.heapIndex);
                        }
                    }
                }
                // The sentinel is stored even when the task was never queued, so it can't be
                // scheduled afterwards.
                this._heap = removed;
            }
        }
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + this.nanos + "]";
    }
}
