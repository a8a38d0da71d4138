/*
 * Job-completion handler that waits for children one at a time. Each handle call moves to the
 * child after node, attaches a fresh handler to it and stops there. Only when no child remains
 * does it finalize the job state and run afterCompletion. accept adapts the handler to a
 * function-style callback and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ResumeContinuation extends ParentHandle {
    public final AbstractJob scheduler;
    public final Job job;
    public final Incomplete node;
    public final Object state;

    @Override
    public final Object accept(Object obj) {
        handle((Throwable) obj);
        return Unit.INSTANCE;
    }

    public ResumeContinuation(AbstractJob abstractJob, Job job, Incomplete incomplete, Object state) {
        this.scheduler = abstractJob;
        this.job = job;
        this.node = incomplete;
        this.state = state;
    }

    @Override
    public final void handle(Throwable cause) {
        Incomplete node = this.node;
        AbstractJob abstractJob = this.scheduler;
        abstractJob.getClass();
        Incomplete next = AbstractJob.nextChild(node);
        Job job = this.job;
        Object state = this.state;
        if (next != null) {
            do {
                ResumeContinuation resumeContinuation = new ResumeContinuation(abstractJob, job, next, state);
                // A child that is still running will resume this handler later
                if (JobUtils.attachHandler(next.childJob, resumeContinuation, 1) != NonDisposableHandle.INSTANCE) {
                    return;
                }
                // A child whose attach returned NonDisposableHandle is not waited on, so the walk
                // moves to the following child.
                next = AbstractJob.nextChild(next);
            } while (next != null);
        }
        abstractJob.afterCompletion(abstractJob.finalizeState(job, state));
    }
}
