/*
 * Base for a coroutine that is also a job: the constructor attaches it to a parent job from the
 * resolver and builds its context by combining the resolver with itself. Results come in through
 * accept, which wraps a failure in CompletedExceptionally and passes the state to makeCompletion.
 * Unless children are still pending, the final state goes to handleResume, and onResume sends it
 * to the onSuccess or onFailure hook that subclasses override. startCoroutine chooses how a block
 * is launched.
 */
package unnamed;

import kotlin.Unit;

public abstract class AbstractCoroutine extends AbstractJob implements Completion, Sink {
    public final Resolver2 context;

    public AbstractCoroutine(Resolver2 resolver, boolean z) {
        super(z);
        // The parent job is looked up under FuelUi.KIND_4 and registered before the context is
        // combined with this coroutine.
        initParentJob((CancellableJob) resolver.lookup(FuelUi.KIND_4));
        this.context = resolver.combine(this);
    }

    @Override
    public final void handleOnCompletionException(Throwable parcelException) {
        Measurement2.handleCoroutineException(this.context, parcelException);
    }

    @Override
    public final void onResume(Object obj) {
        if (obj instanceof CompletedExceptionally) {
            CompletedExceptionally completedExceptionally = (CompletedExceptionally) obj;
            // The second argument is true when the exception's HANDLED counter is non-zero.
            onFailure(completedExceptionally.cause, CompletedExceptionally.HANDLED.get(completedExceptionally) != 0);
            return;
        }
        onSuccess(obj);
    }

    public void onFailure(Throwable th, boolean z) {
    }

    public void onSuccess(Object obj) {
    }

    public final void startCoroutine(int i, AbstractCoroutine abstractCoroutine, BinaryFunction binaryFunction) {
        // decrementNonZero maps i to a start mode: 0 starts the block cancellably, 1 returns
        // without starting anything, 2 creates and resumes it through an interceptor, and 3 runs
        // it inline; any other mode throws.
        int startMode = CommonUtils.decrementNonZero(i);
        if (startMode != 0) {
            if (startMode != 1) {
                if (startMode != 2) {
                    if (startMode != 3) {
                        throw new ParcelException();
                    }
                    // Run the block right here in the caller's thread
                    Object result;
                    try {
                        Resolver2 resolver = this.context;
                        // The coroutine's thread context is installed only for the block call and
                        // restored in finally, even when the block throws.
                        Object objUpdateThreadContext = CoroutineHelpers.updateThreadContext(resolver, null);
                        try {
                            CoreUtils.checkFunctionArity(2, binaryFunction);
                            result = binaryFunction.combine(abstractCoroutine, this);
                        } finally {
                            CoroutineHelpers.restoreThreadContext(resolver, objUpdateThreadContext);
                        }
                    } catch (Throwable th) {
                        // A throwing block completes this coroutine with a failure result instead
                        // of propagating the exception to the caller.
                        accept(CoreUtils.createFailure(th));
                        return;
                    }
                    // A suspended block delivers its result later through accept, so nothing more
                    // happens here.
                    if (result != CoroutineIntrinsics.COROUTINE_SUSPENDED) {
                        accept(result);
                        return;
                    }
                } else {
                    Measurement2.intercepted(((LambdaBase) binaryFunction).create(this, abstractCoroutine)).accept(Unit.INSTANCE);
                }
            }
            return;
        }
        CoroutineHelpers.startCoroutineCancellable(binaryFunction, abstractCoroutine, this);
    }

    @Override
    public final void accept(Object obj) {
        Throwable failure = ResultValues.exceptionOrNull(obj);
        Object state = makeCompletion(failure != null ? new CompletedExceptionally(failure, false) : obj);
        // While children are still completing, the final state is not ready, and resuming now
        // would report completion too early.
        if (state == COMPLETING_WAITING_CHILDREN) {
            return;
        }
        handleResume(state);
    }

    @Override
    public final Resolver2 getContext() {
        return this.context;
    }

    @Override
    public final Resolver2 getCompletionContext() {
        return this.context;
    }

    @Override
    public final String getDebugName() {
        return getClass().getSimpleName().concat(" was cancelled");
    }
}
