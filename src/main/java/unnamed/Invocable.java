package unnamed;

/**
 * A handler that a cancellable continuation runs when it is cancelled (CancelHandler), with the
 * cancellation cause.
 */
public interface Invocable {
    void handleCancel(Throwable cause);
}
