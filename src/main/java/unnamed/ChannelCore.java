package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.Unit;

/**
 * A channel: senders hand elements to receivers in order, through a buffer of capacity elements.
 * A sender suspends while the buffer is full (with capacity 0 until a receiver takes the element),
 * a receiver while nothing is there. Closing lets receivers take what was sent and then ends the
 * channel; cancelling drops what was not received. State changes happen under the channel's lock,
 * and suspended callers are resumed after it is released.
 */
public class ChannelCore implements CancellableIterable {
    /** Capacity values: none (hand-over only), only the latest element, a default size, no limit. */
    public static final int RENDEZVOUS = 0;
    public static final int CONFLATED = -1;
    public static final int BUFFERED = -2;
    public static final int UNLIMITED = Integer.MAX_VALUE;

    /** The close handler: null, a ValueConsumer, or one of the ChannelSymbols close markers. */
    public static final AtomicReferenceFieldUpdater CLOSE_HANDLER = AtomicReferenceFieldUpdater.newUpdater(ChannelCore.class, Object.class, "closeHandler");
    private volatile Object closeHandler;

    private final int capacity;
    private final boolean conflated;
    private final ArrayDeque buffer = new ArrayDeque();
    /** Suspended senders, each an Object[]{element, ReleasableTask}. */
    private final ArrayDeque senders = new ArrayDeque();
    private final ArrayDeque receivers = new ArrayDeque();
    private boolean closed;
    private Throwable closeCause;

    public ChannelCore(int capacity) {
        this.conflated = capacity == CONFLATED;
        this.capacity = capacity == CONFLATED ? 1 : capacity == BUFFERED ? 64 : capacity;
        if (this.capacity < 0) {
            throw new IllegalArgumentException("Invalid channel capacity: " + capacity + ", should be >=0");
        }
    }

    /** Why the channel was closed; null while open or after a normal close. */
    public final Throwable closeCause() {
        synchronized (this) {
            return this.closeCause;
        }
    }

    /** True once the channel is closed and everything sent was received. */
    public final boolean isClosedForReceive() {
        synchronized (this) {
            return this.closed && this.buffer.isEmpty() && this.senders.isEmpty();
        }
    }

    private Throwable sendException() {
        Throwable cause = this.closeCause;
        return cause != null ? cause : new IllegalStateException("Channel was closed");
    }

    private Throwable receiveException() {
        Throwable cause = this.closeCause;
        return cause != null ? cause : new java.util.NoSuchElementException("Channel was closed");
    }

    // ---- sending ----

    /**
     * Sends without suspending: Unit when the element was taken, ChannelSymbols.FAILED when the
     * buffer is full, a ResultFailure when the channel is closed.
     */
    public final Object send(Object element) {
        while (true) {
            ReleasableTask receiver;
            synchronized (this) {
                if (this.closed) {
                    return new ResultFailure(sendException());
                }
                receiver = (ReleasableTask) this.receivers.pollFirst();
                if (receiver == null) {
                    if (this.buffer.size() < this.capacity) {
                        this.buffer.addLast(element);
                    } else if (this.conflated) {
                        this.buffer.clear();
                        this.buffer.addLast(element);
                    } else {
                        return ChannelSymbols.FAILED;
                    }
                    return Unit.INSTANCE;
                }
            }
            // A receiver cancelled meanwhile does not take it; the next one is tried.
            if (receiver.tryAccept(element)) {
                return Unit.INSTANCE;
            }
        }
    }

    /** Sends element, suspending on continuation while the buffer is full. */
    public final Object emit(Sink continuation, Object element) {
        while (true) {
            ReleasableTask receiver;
            ReleasableTask waiter = null;
            synchronized (this) {
                if (this.closed) {
                    throw CoroutineHelpers.sneakyThrow(sendException());
                }
                receiver = (ReleasableTask) this.receivers.pollFirst();
                if (receiver == null) {
                    if (this.buffer.size() < this.capacity) {
                        this.buffer.addLast(element);
                        return Unit.INSTANCE;
                    }
                    if (this.conflated) {
                        this.buffer.clear();
                        this.buffer.addLast(element);
                        return Unit.INSTANCE;
                    }
                    ReleasableTask task = new ReleasableTask(1, Measurement2.intercepted(continuation));
                    Object[] entry = new Object[]{element, task};
                    this.senders.addLast(entry);
                    task.onCancel((ValueConsumer) cause -> {
                        synchronized (this) {
                            this.senders.remove(entry);
                        }
                        return Unit.INSTANCE;
                    });
                    waiter = task;
                }
            }
            if (waiter != null) {
                return waiter.awaitResult();
            }
            if (receiver.tryAccept(element)) {
                return Unit.INSTANCE;
            }
        }
    }

    // ---- receiving ----

    /** The element a receive would get now, or null (with nothing taken) when none is there. */
    /**
     * Takes the next element under the lock: {element, sender to resume or null}, or null when
     * there is none. A sender whose element moved into the buffer is resumed too.
     */
    private Object[] takeLocked() {
        if (!this.buffer.isEmpty()) {
            Object element = this.buffer.pollFirst();
            // A suspended sender's element moves into the freed slot.
            Object[] sender = (Object[]) this.senders.pollFirst();
            if (sender != null) {
                this.buffer.addLast(sender[0]);
            }
            return new Object[]{element, sender != null ? sender[1] : null};
        }
        Object[] sender = (Object[]) this.senders.pollFirst();
        if (sender != null) {
            return new Object[]{sender[0], sender[1]};
        }
        return null;
    }

    /**
     * Receives without suspending: the element, ChannelSymbols.FAILED when there is none yet, a
     * ResultFailure when the channel is closed and empty.
     */
    public final Object receive() {
        Object[] taken;
        synchronized (this) {
            taken = takeLocked();
            if (taken == null) {
                return this.closed ? new ResultFailure(receiveException()) : ChannelSymbols.FAILED;
            }
        }
        if (taken[1] != null) {
            ((ReleasableTask) taken[1]).tryAccept(Unit.INSTANCE);
        }
        return taken[0];
    }

    /** Receives an element, suspending on continuation until one is sent; fails once closed. */
    public static Object selectReceive(ChannelCore channel, Sink continuation) {
        Object[] taken;
        ReleasableTask waiter = null;
        synchronized (channel) {
            taken = channel.takeLocked();
            if (taken == null) {
                if (channel.closed) {
                    throw CoroutineHelpers.sneakyThrow(channel.receiveException());
                }
                ReleasableTask task = new ReleasableTask(1, Measurement2.intercepted(continuation));
                channel.receivers.addLast(task);
                task.onCancel((ValueConsumer) cause -> {
                    synchronized (channel) {
                        channel.receivers.remove(task);
                    }
                    return Unit.INSTANCE;
                });
                waiter = task;
            }
        }
        if (waiter != null) {
            return waiter.awaitResult();
        }
        if (taken[1] != null) {
            ((ReleasableTask) taken[1]).tryAccept(Unit.INSTANCE);
        }
        return taken[0];
    }

    // ---- closing ----

    /** Closes for sending; what was sent can still be received. False when already closed. */
    public final boolean close(Throwable cause) {
        return closeOrCancel(cause, false);
    }

    /**
     * Closes, and with cancel also drops the elements not received and fails suspended senders.
     * Waiting receivers fail either way, as nothing more can arrive for them. False when the
     * channel was already closed.
     */
    public final boolean closeOrCancel(Throwable cause, boolean cancel) {
        ArrayList resumed = new ArrayList();
        boolean closedHere;
        Throwable failure;
        synchronized (this) {
            closedHere = !this.closed;
            if (closedHere) {
                this.closed = true;
                this.closeCause = cancel && cause == null ? new CancellationException("Channel was cancelled") : cause;
            }
            failure = receiveException();
            resumed.addAll(this.receivers);
            this.receivers.clear();
            if (cancel) {
                this.buffer.clear();
                for (Object sender : this.senders) {
                    resumed.add(((Object[]) sender)[1]);
                }
                this.senders.clear();
            }
        }
        for (Object task : resumed) {
            ((ReleasableTask) task).tryAccept(new CompletedExceptionally(failure, false));
        }
        if (closedHere) {
            invokeCloseHandler();
        }
        return closedHere;
    }

    private void invokeCloseHandler() {
        while (true) {
            Object handler = CLOSE_HANDLER.get(this);
            if (handler == null) {
                if (CLOSE_HANDLER.compareAndSet(this, null, ChannelSymbols.CLOSE_HANDLER_CLOSED)) {
                    return;
                }
                continue;
            }
            if (handler == ChannelSymbols.CLOSE_HANDLER_CLOSED || handler == ChannelSymbols.CLOSE_HANDLER_INVOKED) {
                return;
            }
            if (CLOSE_HANDLER.compareAndSet(this, handler, ChannelSymbols.CLOSE_HANDLER_INVOKED)) {
                ((ValueConsumer) handler).accept(closeCause());
                return;
            }
        }
    }

    // ---- as a receive channel ----

    @Override
    public final void cancel(CancellationException cause) {
        closeOrCancel(cause, true);
    }

    @Override
    public final CancellableIterator iterator() {
        return new CancellableIterator(this);
    }

    @Override
    public final Object receive(SuspendContinuation continuation) {
        return selectReceive(this, continuation);
    }

    @Override
    public final Object tryReceive() {
        return receive();
    }

    @Override
    public String toString() {
        synchronized (this) {
            return "Channel@" + SupportUtils.identityHex(this) + "{capacity=" + this.capacity + ", buffered=" + this.buffer.size() + (this.closed ? ", closed" : "") + '}';
        }
    }
}
