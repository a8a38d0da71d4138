package unnamed;

/**
 * The owner of a result callback. RunnableTask (kind 0) reads the callback only when it runs, so a
 * callback swapped in after posting still gets the result.
 */
public final class PendingResult {
    public ResultDelivery callback;

    public PendingResult(ResultDelivery callback) {
        this.callback = callback;
    }
}
