/*
 * Wraps five field updaters, supplied by the caller, to carry out the atomic writes that DashUtils
 * declares for Waiter and Flags objects. The thread and next links on a Waiter are written with
 * lazySet. The listeners, value and waiters fields of Flags change only through compare-and-set.
 * The three compare methods share one loop shape and differ only in which updater they use.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicHelper extends DashUtils {
    /**
     * Each updater must target the matching field of its class; the constructor stores them as
     * given.
     */
    public final AtomicReferenceFieldUpdater<Waiter, Thread> threadUpdater;
    public final AtomicReferenceFieldUpdater<Waiter, Waiter> nextUpdater;
    public final AtomicReferenceFieldUpdater<Flags, Waiter> waitersUpdater;
    public final AtomicReferenceFieldUpdater<Flags, Listener> listenersUpdater;
    public final AtomicReferenceFieldUpdater<Flags, Object> valueUpdater;

    public AtomicHelper(
            final AtomicReferenceFieldUpdater<Waiter, Thread> threadUpdater,
            final AtomicReferenceFieldUpdater<Waiter, Waiter> nextUpdater,
            final AtomicReferenceFieldUpdater<Flags, Waiter> waitersUpdater,
            final AtomicReferenceFieldUpdater<Flags, Listener> listenersUpdater,
            final AtomicReferenceFieldUpdater<Flags, Object> valueUpdater
    ) {
        super();
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.waitersUpdater = waitersUpdater;
        this.listenersUpdater = listenersUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final void onThreadEvent(Waiter waiter, Thread thread) {
        // lazySet is an ordered write that other threads may observe late, so callers cannot rely
        // on it for immediate visibility.
        this.threadUpdater.lazySet(waiter, thread);
    }

    @Override
    public final void onTransition(Waiter waiter, Waiter next) {
        this.nextUpdater.lazySet(waiter, next);
    }

    @Override
    public final boolean compareEntries(Flags flags, Listener expect, Listener update) {
        AtomicReferenceFieldUpdater<Flags, Listener> updater;
        do {
            updater = this.listenersUpdater;
            // Returns true on the first successful swap; the loop repeats only while the field
            // still holds expect, so false means some other value was read.
            if (updater.compareAndSet(flags, expect, update)) {
                return true;
            }
        } while (updater.get(flags) == expect);
        return false;
    }

    @Override
    public final boolean compareObjects(Flags flags, Object expect, Object update) {
        AtomicReferenceFieldUpdater<Flags, Object> updater;
        do {
            updater = this.valueUpdater;
            if (updater.compareAndSet(flags, expect, update)) {
                return true;
            }
        } while (updater.get(flags) == expect);
        return false;
    }

    @Override
    public final boolean compareItems(Flags flags, Waiter expect, Waiter update) {
        AtomicReferenceFieldUpdater<Flags, Waiter> updater;
        do {
            updater = this.waitersUpdater;
            if (updater.compareAndSet(flags, expect, update)) {
                return true;
            }
        } while (updater.get(flags) == expect);
        return false;
    }
}
