package unnamed;

/**
 * Shared executors of the Play services task API.
 */
public final class ExecutorRegistry {
    /** Listeners of finished tasks run on the main thread. */
    public static final DispatchingExecutor DEFAULT = new DispatchingExecutor();
}
