/*
 * Continuation wrapper that keeps a saved thread-context state in a ThreadLocal so it can be
 * restored when the coroutine resumes. setThreadLocal records a (context, state) pair and raises a
 * flag. handleResume restores and clears that pair, then runs the wrapped continuation under its
 * own thread context. removeThreadLocal tells handleResume whether it still has to restore that
 * context itself.
 */
package unnamed;

public final class ThreadLocalContinuation extends ContinuationWrapper {
    private volatile boolean threadLocalIsSet;
    public final ThreadLocal contextHolder;

    public ThreadLocalContinuation(Resolver2 resolver2, ChildHandleNode chain) {
        // A context lacking the EmptyContext.instance key gets it combined in before being passed
        // to the superclass.
        super(resolver2.lookup(EmptyContext.instance) == null ? resolver2.combine(EmptyContext.instance) : resolver2, chain);
        this.contextHolder = new ThreadLocal();
        if (!(this.resultContinuation.getContext().lookup(CarProfileManager.secondary) instanceof CoroutineDispatcher)) {
            // When the context at CarProfileManager.secondary is not a CoroutineDispatcher, the
            // thread context is applied and immediately restored, and the returned state is kept
            // for resumption.
            Object updateThreadContext = CoroutineHelpers.updateThreadContext(resolver2, null);
            CoroutineHelpers.restoreThreadContext(resolver2, updateThreadContext);
            setThreadLocal(resolver2, updateThreadContext);
        }
    }

    public final boolean removeThreadLocal() {
        boolean z = this.threadLocalIsSet;
        // False is returned only when a pair was once set and none is stored on this thread any
        // more; the ThreadLocal is cleared in every case.
        boolean z2 = z && this.contextHolder.get() == null;
        this.contextHolder.remove();
        return !z2;
    }

    public final void setThreadLocal(Resolver2 resolver2, Object obj) {
        this.threadLocalIsSet = true;
        this.contextHolder.set(new Pair(resolver2, obj));
    }

    @Override
    public final void handleResume(Object obj) {
        if (this.threadLocalIsSet) {
            Pair pair = (Pair) this.contextHolder.get();
            if (pair != null) {
                CoroutineHelpers.restoreThreadContext((Resolver2) pair.first, pair.second);
            }
            this.contextHolder.remove();
        }
        ContinuationWrapper continuationWrapper = this;
        Object recoverResult = CoroutineHelpers.recoverResult(obj);
        ChildHandleNode childHandleNode = continuationWrapper.resultContinuation;
        Resolver2 context = childHandleNode.getContext();
        ThreadLocalContinuation updateContext = null;
        // NO_THREAD_ELEMENTS means no thread context was applied, so no ThreadLocalContinuation is
        // looked up.
        Object updateThreadContext = CoroutineHelpers.updateThreadContext(context, null);
        if (updateThreadContext != CoroutineHelpers.NO_THREAD_ELEMENTS) {
            updateContext = CoroutineHelpers.updateUndispatched(childHandleNode, context, updateThreadContext);
        }
        try {
            continuationWrapper.resultContinuation.accept(recoverResult);
        } catch (Throwable th) {
            // The context is restored here unless removeThreadLocal reports the pair already gone;
            // the same check runs after a normal return below.
            if (updateContext == null || updateContext.removeThreadLocal()) {
                CoroutineHelpers.restoreThreadContext(context, updateThreadContext);
            }
            throw th;
        }
        if (updateContext == null || updateContext.removeThreadLocal()) {
            CoroutineHelpers.restoreThreadContext(context, updateThreadContext);
        }
    }
}
