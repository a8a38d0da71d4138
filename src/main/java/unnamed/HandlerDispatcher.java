/*
 * A shared dispatcher that hands runnables to the worker pool in SchedulerRegistry.shared with the
 * TaskModes.DEFAULT context; the context argument is ignored.
 */
package unnamed;

public final class HandlerDispatcher extends CoroutineDispatcher {
    public static final HandlerDispatcher INSTANCE = new HandlerDispatcher();

    public HandlerDispatcher() {
    }

    @Override
    public final void dispatch(Resolver2 context, Runnable runnable) {
        WorkerPoolScheduler scheduler = SchedulerRegistry.shared;
        SchedulerTaskContext looper = TaskModes.DEFAULT;
        scheduler.workers.enqueue(runnable, looper, false);
    }

    @Override
    public final void dispatchOn(Resolver2 context, Runnable runnable) {
        WorkerPoolScheduler scheduler = SchedulerRegistry.shared;
        SchedulerTaskContext looper = TaskModes.DEFAULT;
        // Differs from dispatch only in passing true instead of false as enqueue's last argument.
        scheduler.workers.enqueue(runnable, looper, true);
    }
}
