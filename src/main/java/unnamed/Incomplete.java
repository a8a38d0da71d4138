package unnamed;

/**
 * The link between a parent job and one child: registered on the parent, so the parent's
 * cancellation cancels the child, and held by the child as its parent handle, so the child's
 * failure reaches the parent (childCancelled) and the parent can wait for it to finish.
 */
public final class Incomplete extends ParentHandle implements JobHandle {
    public final AbstractJob childJob;

    public Incomplete(AbstractJob childJob) {
        this.childJob = childJob;
    }

    @Override
    public void handle(Throwable cause) {
        this.childJob.parentCancelled(this.job);
    }

    @Override
    public CancellableJob getParent() {
        return this.job;
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        return this.job.childCancelled(cause);
    }
}
