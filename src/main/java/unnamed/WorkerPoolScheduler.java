package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The default dispatcher: computation runs on as many daemon threads as there are processors
 * (at least two), while tasks that may block get threads of their own, so they never hold up
 * computation.
 */
public final class WorkerPoolScheduler extends CoroutineDispatcher {
    public final Pool workers = new Pool();

    @Override
    public void dispatch(Resolver2 context, Runnable block) {
        this.workers.enqueue(block, TaskModes.NON_BLOCKING, false);
    }

    @Override
    public void dispatchOn(Resolver2 context, Runnable block) {
        this.workers.enqueue(block, TaskModes.NON_BLOCKING, true);
    }

    @Override
    public String toString() {
        return "Dispatchers.Default";
    }

    /** The threads of the pool. */
    public static final class Pool {
        private final AtomicInteger threadCount = new AtomicInteger();
        private final ThreadPoolExecutor computation;
        private final ThreadPoolExecutor blocking;

        Pool() {
            ThreadFactory factory = runnable -> {
                Thread thread = new Thread(runnable, "DefaultDispatcher-worker-" + this.threadCount.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            };
            int size = Math.max(2, ProcessorCount.AVAILABLE_PROCESSORS);
            this.computation = new ThreadPoolExecutor(size, size, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), factory);
            this.computation.allowCoreThreadTimeOut(true);
            this.blocking = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), factory);
        }

        /**
         * Queues block; a context of kind 1 marks it as possibly blocking. tailDispatch (a yield)
         * only asks for fairness, which the executor's queue already gives.
         */
        public void enqueue(Runnable block, SchedulerTaskContext context, boolean tailDispatch) {
            if (context.kind == 1) {
                this.blocking.execute(block);
            } else {
                this.computation.execute(block);
            }
        }
    }
}
