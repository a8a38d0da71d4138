package unnamed;

public final class HandlerDispatcher extends a5 {
    public static final HandlerDispatcher INSTANCE = new HandlerDispatcher();

    public HandlerDispatcher() {
    }

    @Override
    public final void n(Resolver2 context, Runnable runnable) {
        WorkerPoolScheduler scheduler = SchedulerRegistry.shared;
        TaskMode looper = TaskModes.DEFAULT;
        scheduler.workers.enqueue(runnable, looper, false);
    }

    @Override
    public final void o(Resolver2 context, Runnable runnable) {
        WorkerPoolScheduler scheduler = SchedulerRegistry.shared;
        TaskMode looper = TaskModes.DEFAULT;
        scheduler.workers.enqueue(runnable, looper, true);
    }
}
