package unnamed;

/**
 * One thread blocked in Flags.get: a node of the future's waiter list, woken when the future
 * completes or removed when the wait ends early.
 */
public final class Waiter {
    public volatile Thread thread;
    public volatile Waiter next;

    public Waiter(Thread thread) {
        this.thread = thread;
    }

    public final void unpark() {
        Thread t = this.thread;
        if (t != null) {
            this.thread = null;
            java.util.concurrent.locks.LockSupport.unpark(t);
        }
    }
}
