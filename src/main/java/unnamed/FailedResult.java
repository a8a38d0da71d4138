package unnamed;

/**
 * A channel operation that did not go through. Open so that ClosedFailure can add the close cause;
 * a plain instance only means the channel was full or empty at that moment.
 */
public class FailedResult {
    @Override
    public String toString() {
        return "Failed";
    }
}
