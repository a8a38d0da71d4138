package unnamed;

/**
 * COROUTINE_SUSPENDED is what a suspending call returns instead of a result when it has
 * suspended; the caller then returns it too, and the result arrives later through the
 * continuation. It is compared by identity.
 */
public final class CoroutineIntrinsics {
    public static final Object COROUTINE_SUSPENDED = new RawQuery(1, "COROUTINE_SUSPENDED");

    private CoroutineIntrinsics() {
    }
}
