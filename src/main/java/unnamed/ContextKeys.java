package unnamed;

/**
 * The keys of the context elements that the coroutine machinery itself looks up.
 */
public final class ContextKeys {
    /** The job of a coroutine; the same object AbstractCoroutine looks its parent up with. */
    public static final ContextKey JOB = FuelUi.KIND_4;
    /** The handler of exceptions that no parent job takes (ExceptionHandler). */
    public static final ContextKey EXCEPTION_HANDLER = new EmptyImplementation();

    private ContextKeys() {
    }
}
