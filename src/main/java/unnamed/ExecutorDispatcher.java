/*
 * Adapts a plain Executor into a coroutine dispatcher with delayed resumption and shutdown.
 * Dispatching runs tasks on the executor; rejected work cancels the job in the given context and
 * then runs on a handler dispatcher. Delays use the executor only when it is a
 * ScheduledExecutorService; otherwise they go to the main dispatcher. Equality and hashing follow
 * the identity of the wrapped executor.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorDispatcher extends KeyedCloseable implements DelayScheduler {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
        Method removeOnCancelMethod = ExecutorReflection.setRemoveOnCancelPolicy;
        try {
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = null;
            if (executor instanceof ScheduledThreadPoolExecutor) {
                scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) executor;
            }
            if (scheduledThreadPoolExecutor != null) {
                Method method = ExecutorReflection.setRemoveOnCancelPolicy;
                if (method != null) {
                    // setRemoveOnCancelPolicy(true) makes the pool drop cancelled tasks from its
                    // queue immediately; it is called reflectively and skipped when the cached
                    // Method is null.
                    method.invoke(scheduledThreadPoolExecutor, new Object[]{true});
                }
            }
        } catch (Throwable ignored) {
            // The cancel policy is optional; failures are ignored.
        }
    }

    @Override
    public void close() {
        Executor executor = this.executor;
        ExecutorService executorService = executor instanceof ExecutorService ? (ExecutorService) executor : null;
        // Only ExecutorService instances can be shut down; other executors are left untouched.
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    public boolean equals(Object obj) {
        return (obj instanceof ExecutorDispatcher) && ((ExecutorDispatcher) obj).executor == this.executor;
    }


    @Override
    public void scheduleResume(long delayMillis, ReleasableTask task) {
        ScheduledExecutorService scheduledExecutorService;
        ScheduledFuture schedule = null;
        Executor executor = this.executor;
        if (executor instanceof ScheduledExecutorService) {
            scheduledExecutorService = (ScheduledExecutorService) executor;
        } else {
            scheduledExecutorService = null;
        }
        if (scheduledExecutorService == null) {
            schedule = null;
        } else {
            try {
                schedule = scheduledExecutorService.schedule(new IndexedRunnable(this, task, 3, false), delayMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellationException = new CancellationException("The task was rejected");
                cancellationException.initCause(e);
                JobUtils.cancel(task.context, cancellationException);
            }
        }
        // A scheduled future is attached to the task's cancellation. A non-scheduling executor, or
        // a rejected schedule that leaves schedule null, falls back to the main dispatcher with
        // the same delay.
        if (schedule != null) {
            task.onCancel(new CancelHandler(0, schedule));
        } else {
            MainDispatcher.main.scheduleResume(delayMillis, task);
        }
    }

    @Override
    public void dispatch(Resolver2 context, Runnable runnable) {
        try {
            executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            // The job is cancelled first, yet the runnable is still dispatched on the handler
            // dispatcher rather than dropped.
            CancellationException cancellationException = new CancellationException("The task was rejected");
            cancellationException.initCause(e);
            JobUtils.cancel(context, cancellationException);
            HandlerDispatcher.INSTANCE.dispatch(context, runnable);
        }
    }

    public int hashCode() {
        // Identity hash matches equals, which compares executors by reference.
        return System.identityHashCode(this.executor);
    }

    public String toString() {
        return this.executor.toString();
    }
}
