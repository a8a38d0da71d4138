/*
 * A continuation node that keeps its own context and a parent job, and releases that parent's work
 * when its interception ends. releaseIntercepted spins while the parent holder's state equals the
 * claimed marker. It then releases any ReleasableTask found in that state. Finally it marks the
 * node as released, whether or not a parent was present.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ChildHandleNode extends ContinuationBase {
    public final Resolver2 context;
    public transient Sink parentJob;

    @Override
    public Resolver2 getContext() {
        Resolver2 context = this.context;
        AppHelper.checkNotNull(context);
        return context;
    }

    @Override
    public void releaseIntercepted() {

        Sink job = this.parentJob;
        // Skipped when there is no parent or the node is its own parent. The cast below assumes
        // that any other parent is a QueuedContinuation.
        if (job != null && job != this) {
            Resolver2 element = this.getContext().lookup(CarProfileManager.secondary);
            AppHelper.checkNotNull(element);
            ExtendedTarget target = (ExtendedTarget) element;
            QueuedContinuation holder = (QueuedContinuation) job;
            AtomicReferenceFieldUpdater updater;
            // wait until the holder's state is no longer the claimed marker
            do {
                // This busy-waits with no sleep or timeout, so it returns only after another
                // thread moves the holder out of the claimed state.
                updater = QueuedContinuation.stateUpdater;
            } while (updater.get(holder) == Measurement2.REUSABLE_CLAIMED);
            Object state = updater.get(holder);
            ReleasableTask task;
            if (state instanceof ReleasableTask) {
                task = (ReleasableTask) state;
            } else {
                task = null;
            }
            if (task != null) {
                task.release();
            }
        }

        // This is set on every call, so a second call finds the RELEASED marker rather than the
        // original parent.
        this.parentJob = ContinuationMarkers.RELEASED;
    }

    public ChildHandleNode(Sink parentJob, Resolver2 context) {
        super(parentJob);

        this.context = context;
    }

    public ChildHandleNode(Sink job) {
        // A null job gives a null context, which getContext later passes to checkNotNull.
        this(job, job != null ? job.getContext() : null);
    }
}
