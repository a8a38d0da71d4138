/*
 * Singleton dispatcher that null-checks the context and the block, then forwards every dispatch to
 * HandlerDispatcher.INSTANCE; isDispatchNeeded answers true for any context.
 */
package unnamed;

public final class MainDispatcher2 extends CoroutineDispatcher {

    public static final MainDispatcher2 INSTANCE;
    public static final HandlerDispatcher delegate;

    static {
        MainDispatcher2 coroutineDispatcher = new MainDispatcher2();
        INSTANCE = coroutineDispatcher;
        delegate = HandlerDispatcher.INSTANCE;
    }

    public MainDispatcher2() {}

    @Override // unnamed.CoroutineDispatcher
    public final void dispatch(Resolver2 coroutineContext, Runnable runnable) {
        AppHelper.checkNotNullParameter(coroutineContext, "context");
        AppHelper.checkNotNullParameter(runnable, "block");
        delegate.dispatch(coroutineContext, runnable);
    }

    @Override // unnamed.CoroutineDispatcher
    public final boolean isDispatchNeeded(Resolver2 coroutineContext) {
        AppHelper.checkNotNullParameter(coroutineContext, "context");
        // The getClass call only throws NullPointerException if delegate is null; its result is
        // ignored.
        delegate.getClass();
        return !false;
    }
}
