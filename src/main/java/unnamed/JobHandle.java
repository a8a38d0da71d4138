package unnamed;

/**
 * Adds nothing to CancellableJob; serves as a separate handle type.
 */
public interface JobHandle extends CancellableJob {
}
