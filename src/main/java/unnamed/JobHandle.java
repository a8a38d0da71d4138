package unnamed;

/**
 * A cancellable job's handle that is also disposable and knows its parent job.
 */
public interface JobHandle extends DisposableHandle {
    CancellableJob getParent();

    boolean childCancelled(Throwable cause);
}
