package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.concurrent.locks.LockSupport;

/**
 * A future completed from outside (the resolvable future of the work library): value is null while
 * pending, then NULL_RESULT, a FailureHolder, a CancelledState or the result itself. It is set at
 * most once; waiters are woken and listeners run when it is.
 */
public abstract class Flags implements ListenerFuture {
    /** Whether a cancellation records where it came from (costs a stack trace per cancel). */
    public static final boolean DEBUG = Boolean.parseBoolean(System.getProperty("guava.concurrent.generate_cancellation_cause", "false"));
    /** Stands for a null result, so that null can keep meaning "not done yet". */
    public static final Object NULL_RESULT = new Object();
    public static final ValueHelper valueHelper = new ValueHelper();

    public volatile Object value;
    // Guarded by this: threads blocked in get(), and listeners still to run.
    public Waiter waiters;
    public ArrayList pendingListeners = new ArrayList();

    /** Compare-and-set of the value field, the only way a value gets in. */
    public static final class ValueHelper {
        public final AtomicReferenceFieldUpdater<Flags, Object> updater = AtomicReferenceFieldUpdater.newUpdater(Flags.class, Object.class, "value");

        public final boolean compareAndSetValue(Flags future, Object expect, Object update) {
            return this.updater.compareAndSet(future, expect, update);
        }
    }

    /** Extra text for toString while pending; subclasses name what they wait for. */
    public String describe() {
        return null;
    }

    public boolean set(Object result) {
        if (valueHelper.compareAndSetValue(this, null, result == null ? NULL_RESULT : result)) {
            finish(this);
            return true;
        }
        return false;
    }

    public boolean setFailure(Throwable th) {
        th.getClass();
        if (valueHelper.compareAndSetValue(this, null, new FailureHolder(th))) {
            finish(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        CancelledState state = new CancelledState(mayInterruptIfRunning, DEBUG ? new CancellationException("Future.cancel() was called.") : null);
        if (valueHelper.compareAndSetValue(this, null, state)) {
            finish(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean isCancelled() {
        return this.value instanceof CancelledState;
    }

    @Override
    public boolean isDone() {
        return this.value != null;
    }

    @Override
    public void addListener(Runnable runnable, Executor executor) {
        runnable.getClass();
        executor.getClass();
        synchronized (this) {
            if (this.value == null) {
                this.pendingListeners.add(new Object[]{runnable, executor});
                return;
            }
        }
        // Already done: run at once on the given executor.
        executeListener(runnable, executor);
    }

    // Declares the checked exceptions of Future.get, so callers may catch them; a cancelled future
    // throws CancellationException.
    @Override
    public Object get() throws InterruptedException, ExecutionException {
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        Object current = this.value;
        if (current == null) {
            Waiter waiter = new Waiter(Thread.currentThread());
            synchronized (this) {
                if (this.value == null) {
                    waiter.next = this.waiters;
                    this.waiters = waiter;
                }
            }
            while ((current = this.value) == null) {
                LockSupport.park(this);
                if (Thread.interrupted()) {
                    removeWaiter(waiter);
                    throw new InterruptedException();
                }
            }
        }
        return getDoneValue(current);
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        Object current = this.value;
        if (current == null) {
            Waiter waiter = new Waiter(Thread.currentThread());
            synchronized (this) {
                if (this.value == null) {
                    waiter.next = this.waiters;
                    this.waiters = waiter;
                }
            }
            while ((current = this.value) == null) {
                long remaining = deadline - System.nanoTime();
                if (remaining <= 0) {
                    removeWaiter(waiter);
                    throw new TimeoutException("Waited " + timeout + " " + unit.toString().toLowerCase() + " for " + this);
                }
                LockSupport.parkNanos(this, remaining);
                if (Thread.interrupted()) {
                    removeWaiter(waiter);
                    throw new InterruptedException();
                }
            }
        }
        try {
            return getDoneValue(current);
        } catch (ExecutionException e) {
            // The timed get has no ExecutionException in its callers' signatures; the failure is
            // rethrown unchanged.
            throw Flags.<RuntimeException>sneakyThrow(e);
        }
    }

    /** The result of a future already known to be done; fails if it is still pending. */
    public static Object getDone(Future future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + future);
        }
        return FutureValues.getDone(future);
    }

    /** Wakes every waiter and runs every listener, once the value has been set. */
    public static void finish(Flags future) {
        Waiter waiter;
        ArrayList listeners;
        synchronized (future) {
            waiter = future.waiters;
            future.waiters = null;
            listeners = future.pendingListeners;
            future.pendingListeners = new ArrayList();
        }
        for (; waiter != null; waiter = waiter.next) {
            waiter.unpark();
        }
        for (Object entry : listeners) {
            Object[] pair = (Object[]) entry;
            executeListener((Runnable) pair[0], (Executor) pair[1]);
        }
    }

    public final synchronized void removeWaiter(Waiter target) {
        target.thread = null;
        Waiter previous = null;
        for (Waiter w = this.waiters; w != null; w = w.next) {
            if (w == target) {
                if (previous == null) {
                    this.waiters = w.next;
                } else {
                    previous.next = w.next;
                }
                return;
            }
            previous = w;
        }
    }

    public static void executeListener(Runnable runnable, Executor executor) {
        try {
            executor.execute(runnable);
        } catch (RuntimeException e) {
            // One failing listener must not keep the others from running.
            Logger2.get().error("Flags", "RuntimeException while executing runnable " + runnable + " with executor " + executor, e);
        }
    }

    public static Object getDoneValue(Object current) throws ExecutionException {
        if (current instanceof CancelledState) {
            throw ((CancelledState) current).toException();
        }
        if (current instanceof FailureHolder) {
            throw new ExecutionException(((FailureHolder) current).cause);
        }
        return current == NULL_RESULT ? null : current;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(getClass().getName()).append('@').append(SupportUtils.identityHex(this)).append("[status=");
        Object current = this.value;
        if (current instanceof CancelledState) {
            builder.append("CANCELLED");
        } else if (current instanceof FailureHolder) {
            builder.append("FAILURE, cause=[").append(((FailureHolder) current).cause).append(']');
        } else if (current != null) {
            builder.append("SUCCESS, result=[").append(current == NULL_RESULT ? null : current).append(']');
        } else {
            builder.append("PENDING");
            String info = describe();
            if (info != null && !info.isEmpty()) {
                builder.append(", info=[").append(info).append(']');
            }
        }
        return builder.append(']').toString();
    }
}
