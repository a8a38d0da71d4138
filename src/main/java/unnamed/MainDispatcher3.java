package unnamed;

/**
 * The unconfined dispatcher: a coroutine resumes in whatever thread resumed it. isDispatchNeeded
 * is false for it (see a5), so dispatch is reached only by a direct call, which is a misuse.
 */
public final class MainDispatcher3 extends a5 {
    public static final MainDispatcher3 INSTANCE = new MainDispatcher3();

    private MainDispatcher3() {
    }

    @Override
    public void dispatch(Resolver2 context, Runnable block) {
        throw new UnsupportedOperationException("Dispatchers.Unconfined.dispatch function can only be used by the yield function. If you wrap Unconfined dispatcher in your code, make sure you properly delegate isDispatchNeeded and dispatch calls.");
    }

    @Override
    public String toString() {
        return "Dispatchers.Unconfined";
    }
}
