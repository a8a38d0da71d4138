package unnamed;

/**
 * A disposable handle that knows its parent job.
 */
public interface JobHandle extends Disposable {
    CancellableJob getParent();

    boolean childCancelled(Throwable cause);
}
