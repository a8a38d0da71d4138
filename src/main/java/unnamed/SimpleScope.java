package unnamed;

/** A coroutine scope that is just its context (DashUtils.scopeOf gives it a job when it has none). */
public final class SimpleScope {
    public final Resolver2 coroutineContext;

    public SimpleScope(Resolver2 coroutineContext) {
        this.coroutineContext = coroutineContext;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.coroutineContext + ')';
    }
}
