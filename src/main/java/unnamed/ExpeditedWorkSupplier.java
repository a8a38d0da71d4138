package unnamed;

import androidx.work.Worker;

public final class ExpeditedWorkSupplier extends WorkerBase implements Action {
    public final int kind;
    public final Worker worker;

    public ExpeditedWorkSupplier(Worker worker, int kind) {
        super(0);
        this.kind = kind;
        this.worker = worker;
    }

    @Override
    public final Object invoke() {
        // Kind 0 always throws, because expedited work needs foreground info from the worker;
        // other kinds delegate to worker.doWork().
        switch (this.kind) {
            case 0:
                Worker worker = this.worker;
                // getClass() throws NullPointerException for a null worker before the state
                // exception.
                worker.getClass();
                throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
            default:
                return this.worker.doWork();
        }
    }
}
