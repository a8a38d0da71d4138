package unnamed;

import kotlin.Unit;

/**
 * A handler registered on a job (AbstractJob.invokeOnCompletion). handle runs with the job's
 * failure cause (null after a normal completion); handlers registered with onCancelling also run,
 * first, when the job starts cancelling, so they must tolerate a second call.
 */
public abstract class ParentHandle implements ValueConsumer, DisposableHandle {
    /** The job this handler is registered on. */
    public AbstractJob job;
    /** Whether the handler also runs when the job starts cancelling. */
    public boolean onCancelling;

    /** The handler as a function of the cause, as cancel-handler wrappers call it. */
    @Override
    public Object accept(Object cause) {
        handle((Throwable) cause);
        return Unit.INSTANCE;
    }

    public abstract void handle(Throwable cause);

    /** Unregisters the handler from its job. */
    @Override
    public void dispose() {
        AbstractJob job = this.job;
        if (job != null) {
            job.removeNode(this);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + SupportUtils.identityHex(this) + "[job@" + (this.job == null ? "null" : SupportUtils.identityHex(this.job)) + ']';
    }
}
