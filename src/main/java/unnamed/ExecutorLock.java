/*
 * Groups a lock object, an executor and a callback, each fixed at construction.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorLock {

    public final Object lock = new Object();

    public final Executor executor;

    public final WorkSpecHelper callback;

    public ExecutorLock(Executor executor, WorkSpecHelper workSpecHelper) {
        this.executor = executor;
        this.callback = workSpecHelper;
    }
}
