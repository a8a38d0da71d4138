package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * One fixed-size ring of a TaskQueue. Head and tail live in one long (head bits 0-29, tail bits
 * 30-59, frozen bit 60, closed bit 61), so both move with one compare-and-set. A full core is
 * frozen and copied into one twice its size (next); TaskQueue then moves on to that copy.
 */
public final class TaskQueueCore {
    public static final AtomicReferenceFieldUpdater<TaskQueueCore, Object> NEXT =
            AtomicReferenceFieldUpdater.newUpdater(TaskQueueCore.class, Object.class, "_next");
    public static final AtomicLongFieldUpdater<TaskQueueCore> STATE =
            AtomicLongFieldUpdater.newUpdater(TaskQueueCore.class, "_state");
    /** removeFirstOrNull's answer when this core is frozen: the caller must go on to next(). */
    public static final RawQuery REMOVE_FROZEN = new RawQuery(1, "REMOVE_FROZEN");

    public static final int ADD_SUCCESS = 0;
    public static final int ADD_FROZEN = 1;
    public static final int ADD_CLOSED = 2;

    private static final long HEAD_MASK = 0x3fffffffL;
    private static final long TAIL_MASK = 0x3fffffffL << 30;
    private static final long FROZEN_MASK = 1L << 60;
    private static final long CLOSED_MASK = 1L << 61;
    private static final int MAX_CAPACITY_MASK = 0x3fffffff;
    /** Below this size a slot still being written by another adder makes the core grow instead of spinning. */
    private static final int MIN_ADD_SPIN_CAPACITY = 1024;

    public final int capacity;
    public final boolean singleConsumer;
    public final int mask;
    public final AtomicReferenceArray<Object> array;
    private volatile Object _next;
    private volatile long _state;

    public TaskQueueCore(int capacity, boolean singleConsumer) {
        this.capacity = capacity;
        this.singleConsumer = singleConsumer;
        this.mask = capacity - 1;
        this.array = new AtomicReferenceArray<>(capacity);
        if (this.mask > MAX_CAPACITY_MASK || (capacity & this.mask) != 0) {
            throw new IllegalStateException("capacity must be a power of two up to 2^30: " + capacity);
        }
    }

    /** Closes this core to new elements; false when it is already frozen (go on to next()). */
    public final boolean close() {
        while (true) {
            long state = this._state;
            if ((state & CLOSED_MASK) != 0) {
                return true;
            }
            if ((state & FROZEN_MASK) != 0) {
                return false;
            }
            if (STATE.compareAndSet(this, state, state | CLOSED_MASK)) {
                return true;
            }
        }
    }

    /** ADD_SUCCESS, ADD_FROZEN (full or frozen: use next()) or ADD_CLOSED. */
    public final int addLast(Object element) {
        while (true) {
            long state = this._state;
            if ((state & (FROZEN_MASK | CLOSED_MASK)) != 0) {
                return (state & CLOSED_MASK) != 0 ? ADD_CLOSED : ADD_FROZEN;
            }
            int head = (int) (state & HEAD_MASK);
            int tail = (int) ((state & TAIL_MASK) >> 30);
            // One slot stays free so a full ring is told apart from an empty one.
            if (((tail + 2) & this.mask) == (head & this.mask)) {
                return ADD_FROZEN;
            }
            if (!this.singleConsumer && this.array.get(tail & this.mask) != null) {
                // The consumer has taken the slot's index but not yet cleared it.
                if (this.capacity < MIN_ADD_SPIN_CAPACITY || ((tail - head) & MAX_CAPACITY_MASK) > (this.capacity >> 1)) {
                    return ADD_FROZEN;
                }
                continue;
            }
            int newTail = (tail + 1) & MAX_CAPACITY_MASK;
            if (STATE.compareAndSet(this, state, (state & ~TAIL_MASK) | ((long) newTail << 30))) {
                this.array.set(tail & this.mask, element);
                // If the core was frozen meanwhile, the copy holds a placeholder for this index:
                // the element is put there too, in every later copy.
                TaskQueueCore cur = this;
                while ((cur._state & FROZEN_MASK) != 0) {
                    cur = cur.next().fillPlaceholder(tail, element);
                    if (cur == null) {
                        break;
                    }
                }
                return ADD_SUCCESS;
            }
        }
    }

    private TaskQueueCore fillPlaceholder(int index, Object element) {
        Object old = this.array.get(index & this.mask);
        if (old instanceof Placeholder && ((Placeholder) old).index == index) {
            this.array.set(index & this.mask, element);
            return this;
        }
        return null;
    }

    /** The first element, null when empty, or REMOVE_FROZEN. */
    public final Object removeFirstOrNull() {
        while (true) {
            long state = this._state;
            if ((state & FROZEN_MASK) != 0) {
                return REMOVE_FROZEN;
            }
            int head = (int) (state & HEAD_MASK);
            int tail = (int) ((state & TAIL_MASK) >> 30);
            if ((tail & this.mask) == (head & this.mask)) {
                return null;
            }
            Object element = this.array.get(head & this.mask);
            if (element == null) {
                // An adder took the index but has not stored its element yet.
                if (this.singleConsumer) {
                    return null;
                }
                continue;
            }
            if (element instanceof Placeholder) {
                return null;
            }
            int newHead = (head + 1) & MAX_CAPACITY_MASK;
            if (STATE.compareAndSet(this, state, (state & ~HEAD_MASK) | newHead)) {
                this.array.set(head & this.mask, null);
                return element;
            }
            if (!this.singleConsumer) {
                continue;
            }
            // A single consumer only loses the race to a freeze: the head moves in the copy.
            TaskQueueCore cur = this;
            while (cur != null) {
                cur = cur.removeSlowPath(head, newHead);
            }
            return element;
        }
    }

    private TaskQueueCore removeSlowPath(int oldHead, int newHead) {
        while (true) {
            long state = this._state;
            int head = (int) (state & HEAD_MASK);
            if ((state & FROZEN_MASK) != 0) {
                return next();
            }
            if (STATE.compareAndSet(this, state, (state & ~HEAD_MASK) | newHead)) {
                this.array.set(head & this.mask, null);
                return null;
            }
        }
    }

    /** Freezes this core and returns its bigger copy, made once. */
    public final TaskQueueCore next() {
        long state;
        while (true) {
            state = this._state;
            if ((state & FROZEN_MASK) != 0) {
                break;
            }
            long frozen = state | FROZEN_MASK;
            if (STATE.compareAndSet(this, state, frozen)) {
                state = frozen;
                break;
            }
        }
        while (true) {
            TaskQueueCore next = (TaskQueueCore) this._next;
            if (next != null) {
                return next;
            }
            NEXT.compareAndSet(this, null, copy(state));
        }
    }

    private TaskQueueCore copy(long state) {
        TaskQueueCore next = new TaskQueueCore(this.capacity * 2, this.singleConsumer);
        int head = (int) (state & HEAD_MASK);
        int tail = (int) ((state & TAIL_MASK) >> 30);
        while ((head & this.mask) != (tail & this.mask)) {
            Object value = this.array.get(head & this.mask);
            next.array.set(head & next.mask, value != null ? value : new Placeholder(head));
            head++;
        }
        next._state = state & ~FROZEN_MASK;
        return next;
    }

    /** Stands for an element whose adder had not stored it yet when the core was copied. */
    static final class Placeholder {
        final int index;

        Placeholder(int index) {
            this.index = index;
        }
    }
}
