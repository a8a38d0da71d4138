package unnamed;

/**
 * Clock used by the scheduler.
 */
public interface Clock {

    /**
     * Current time, in the same unit as the times passed to nextAttemptDelay.
     */
    long now();
}
