package unnamed;

/**
 * A mutable cell that a listener or worker fills in for the code that created it (Kotlin's
 * Ref.ObjectRef). items holds the shared value (a list, or the dialog to dismiss); error holds
 * the failure a background step reports back instead of throwing.
 */
public final class BrowserRef {
    public Object items;
    public Throwable error;
}
