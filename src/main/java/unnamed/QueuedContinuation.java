package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A continuation intercepted by a dispatcher: resuming it hands the continuation to the
 * dispatcher as a Runnable when the dispatcher asks for that, and otherwise runs it in place. The
 * resume value waits in state until the Runnable runs.
 */
public final class QueuedContinuation implements Sink, FrameLink, Runnable {
    /** Guards reuse of a ReleasableTask by this continuation (see ChildHandleNode). */
    public static final AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(QueuedContinuation.class, Object.class, "_reusableCancellableContinuation");
    private volatile Object _reusableCancellableContinuation;

    public final CoroutineDispatcher dispatcher;
    public final ChildHandleNode continuation;
    /** The value or CompletedExceptionally waiting for dispatch; UNDEFINED_TYPE when taken. */
    public Object state = Measurement2.UNDEFINED_TYPE;
    /** 0 resumes whatever the job's state, 1 fails instead when the job was cancelled meanwhile. */
    public int resumeMode;
    /** The context's ValueBuilder count or element, counted once. */
    public final Object contextElement;

    public QueuedContinuation(CoroutineDispatcher dispatcher, ChildHandleNode continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
        this.contextElement = CoroutineHelpers.threadContextElements(continuation.getContext());
    }

    @Override
    public Resolver2 getContext() {
        return this.continuation.getContext();
    }

    @Override
    public FrameLink callerFrame() {
        return this.continuation;
    }

    /** Resumes without the cancellation check (the plain resume of a continuation). */
    @Override
    public void accept(Object result) {
        Resolver2 context = this.continuation.getContext();
        Throwable exception = ResultValues.exceptionOrNull(result);
        Object state = exception == null ? result : new CompletedExceptionally(exception, false);
        if (this.dispatcher.isDispatchNeeded(context)) {
            this.state = state;
            this.resumeMode = 0;
            this.dispatcher.dispatch(context, this);
            return;
        }
        ThreadScope loop = ThreadScopes.current();
        if (loop.useCount >= 4294967296L) {
            // Already inside an unconfined resume on this thread: queue it, so nesting stays flat.
            this.state = state;
            this.resumeMode = 0;
            loop.dispatchLater(this);
            return;
        }
        loop.incrementUseCount(true);
        try {
            resumeUndispatched(result);
            do {
            } while (loop.processNextEvent());
        } catch (Throwable throwable) {
            handleFatal(throwable, null);
        } finally {
            loop.decrementUseCount();
        }
    }

    /** Resumes the continuation on this thread, with the context's thread state applied. */
    public void resumeUndispatched(Object result) {
        Resolver2 context = this.continuation.getContext();
        Object oldValue = CoroutineHelpers.updateThreadContext(context, this.contextElement);
        ThreadLocalContinuation completion = oldValue != CoroutineHelpers.NO_THREAD_ELEMENTS ? CoroutineHelpers.updateUndispatched(this.continuation, context, oldValue) : null;
        try {
            this.continuation.accept(result);
        } finally {
            if (completion == null || completion.removeThreadLocal()) {
                CoroutineHelpers.restoreThreadContext(context, oldValue);
            }
        }
    }

    /** The dispatched resume. */
    @Override
    public void run() {
        Object state = this.state;
        this.state = Measurement2.UNDEFINED_TYPE;
        try {
            Object result;
            Throwable exception = state instanceof CompletedExceptionally ? ((CompletedExceptionally) state).cause : null;
            AbstractJob job = exception == null && this.resumeMode == 1 ? (AbstractJob) getContext().lookup(ContextKeys.JOB) : null;
            if (job != null && !job.isActive()) {
                java.util.concurrent.CancellationException cause = job.cancellationException();
                cancelResult(state, cause);
                result = new ResultFailure(cause);
            } else if (exception != null) {
                result = new ResultFailure(exception);
            } else {
                result = state;
            }
            resumeUndispatched(result);
        } catch (Throwable throwable) {
            handleFatal(throwable, null);
        }
    }

    /** A value resumed into a job cancelled meanwhile is dropped; nothing here needs release. */
    public void cancelResult(Object state, Throwable cause) {
    }

    /**
     * An exception that escaped the machinery itself (not the coroutine's code, whose failures
     * become its result) goes to the context's exception handling.
     */
    public void handleFatal(Throwable exception, Throwable finallyException) {
        if (exception == null && finallyException == null) {
            return;
        }
        if (exception != null && finallyException != null) {
            CoroutineHelpers.addSuppressed(exception, finallyException);
        }
        Throwable cause = exception != null ? exception : finallyException;
        Measurement2.handleCoroutineException(getContext(), new IllegalStateException("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", cause));
    }

    @Override
    public String toString() {
        return "DispatchedContinuation[" + this.dispatcher + ", " + this.continuation + ']';
    }
}
