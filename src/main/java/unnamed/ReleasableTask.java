package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A continuation that a suspending call resumes exactly once, and that is cancelled together with
 * the job of its context: cancellation resumes it with the CancellationException, and a later
 * resume is ignored. awaitResult returns the value at once when it was resumed before the call
 * suspended, and COROUTINE_SUSPENDED otherwise; the delegate is then resumed through its
 * dispatcher.
 */
public final class ReleasableTask implements Sink, FrameLink, Runnable {
    private static final RawQuery ACTIVE = new RawQuery(1, "Active");
    private static final int UNDECIDED = 0;
    private static final int SUSPENDED = 1;
    private static final int RESUMED = 2;

    /** 0 resumes as given; 1 (and 2) fail instead when the job was cancelled meanwhile. */
    public final int resumeMode;
    public final Sink delegate;
    public final Resolver2 context;
    private int decision;
    private Object state = ACTIVE;
    private Object cancelHandler;
    private volatile DisposableHandle parentHandle;

    public ReleasableTask(int resumeMode, Sink delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
        this.context = delegate.getContext();
    }

    @Override
    public Resolver2 getContext() {
        return this.context;
    }

    @Override
    public FrameLink callerFrame() {
        return this.delegate instanceof FrameLink ? (FrameLink) this.delegate : null;
    }

    private boolean isCancellableMode() {
        return this.resumeMode == 1 || this.resumeMode == 2;
    }

    /** Links to the context's job, so cancelling that job cancels this continuation. */
    private void installParentHandle() {
        AbstractJob job = (AbstractJob) this.context.lookup(ContextKeys.JOB);
        if (job == null) {
            return;
        }
        DisposableHandle handle = job.invokeOnCompletion(true, true, new ParentHandle() {
            @Override
            public void handle(Throwable cause) {
                parentCancelled(this.job.cancellationException());
            }
        });
        this.parentHandle = handle;
        if (!isActive()) {
            handle.dispose();
            this.parentHandle = NonDisposableHandle.INSTANCE;
        }
    }

    public boolean isActive() {
        synchronized (this) {
            return this.state == ACTIVE;
        }
    }

    /**
     * The call's result: the resume value, or COROUTINE_SUSPENDED when it was not resumed yet.
     * A failure or a cancellation of the job is thrown.
     */
    public Object awaitResult() {
        if (this.parentHandle == null && isCancellableMode()) {
            installParentHandle();
        }
        Object state;
        synchronized (this) {
            if (this.decision == UNDECIDED) {
                this.decision = SUSPENDED;
                return CoroutineIntrinsics.COROUTINE_SUSPENDED;
            }
            state = this.state;
        }
        if (state instanceof CompletedExceptionally) {
            throw CoroutineHelpers.sneakyThrow(((CompletedExceptionally) state).cause);
        }
        if (isCancellableMode()) {
            AbstractJob job = (AbstractJob) this.context.lookup(ContextKeys.JOB);
            if (job != null && !job.isActive()) {
                throw job.cancellationException();
            }
        }
        return state;
    }

    /** Resumes with a value or a ResultFailure; ignored after a cancellation. */
    @Override
    public void accept(Object result) {
        Throwable exception = ResultValues.exceptionOrNull(result);
        resumeImpl(exception == null ? result : new CompletedExceptionally(exception, false));
    }

    /**
     * Resumes with value; when dispatcher is the delegate's own dispatcher the delegate runs right
     * here, as the caller already is on that dispatcher (a delayed resume, for example).
     */
    public void resumeUndispatched(CoroutineDispatcher dispatcher, Object value) {
        Sink delegate = this.delegate;
        boolean undispatched = delegate instanceof QueuedContinuation && ((QueuedContinuation) delegate).dispatcher == dispatcher;
        resumeImpl(value, undispatched);
    }

    private void resumeImpl(Object proposedUpdate) {
        resumeImpl(proposedUpdate, false);
    }

    /**
     * Resumes with value unless the continuation was already cancelled or resumed; false then, so
     * a channel can give the element to someone else.
     */
    public boolean tryAccept(Object value) {
        synchronized (this) {
            if (this.state != ACTIVE) {
                return false;
            }
            this.state = value;
        }
        release();
        dispatchResume();
        return true;
    }

    private void resumeImpl(Object proposedUpdate, boolean undispatched) {
        synchronized (this) {
            Object state = this.state;
            if (state != ACTIVE) {
                if (state instanceof CancelledResume && CancelledResume.resumedUpdater.compareAndSet(state, 0, 1)) {
                    return;
                }
                throw new IllegalStateException("Already resumed, but proposed with update " + proposedUpdate);
            }
            this.state = proposedUpdate;
        }
        release();
        if (undispatched) {
            synchronized (this) {
                if (this.decision == UNDECIDED) {
                    this.decision = RESUMED;
                    return;
                }
            }
            run();
            return;
        }
        dispatchResume();
    }

    /** Cancels with cause (null for a plain cancellation); false when already resumed. */
    public boolean cancel(Throwable cause) {
        Object handler;
        synchronized (this) {
            if (this.state != ACTIVE) {
                return false;
            }
            handler = this.cancelHandler;
            this.state = new CancelledResume(this, cause, handler instanceof Invocable);
            cause = ((CancelledResume) this.state).cause;
        }
        if (handler != null) {
            callCancelHandler(handler, cause);
        }
        release();
        dispatchResume();
        return true;
    }

    public void parentCancelled(Throwable cause) {
        cancel(cause);
    }

    /**
     * Registers the one handler to run on cancellation (an Invocable or a ValueConsumer of the
     * cause); on a continuation already cancelled it runs at once.
     */
    public void onCancel(Object handler) {
        Throwable cause;
        synchronized (this) {
            Object state = this.state;
            if (state == ACTIVE) {
                if (this.cancelHandler != null) {
                    throw new IllegalStateException("It's prohibited to register multiple handlers, tried to register " + handler + ", already has " + this.cancelHandler);
                }
                this.cancelHandler = handler;
                return;
            }
            if (!(state instanceof CancelledResume)) {
                // Resumed normally or failed: the handler never runs.
                return;
            }
            cause = ((CancelledResume) state).cause;
        }
        callCancelHandler(handler, cause);
    }

    private void callCancelHandler(Object handler, Throwable cause) {
        try {
            if (handler instanceof Invocable) {
                ((Invocable) handler).handleCancel(cause);
            } else {
                ((ValueConsumer) handler).accept(cause);
            }
        } catch (Throwable exception) {
            Measurement2.handleCoroutineException(this.context, new RuntimeException("Exception in invokeOnCancellation handler for " + this, exception));
        }
    }

    /** Drops the link to the job once the continuation is resumed or cancelled. */
    public void release() {
        DisposableHandle handle = this.parentHandle;
        if (handle != null) {
            handle.dispose();
            this.parentHandle = NonDisposableHandle.INSTANCE;
        }
    }

    private void dispatchResume() {
        synchronized (this) {
            if (this.decision == UNDECIDED) {
                // Resumed before the call suspended: awaitResult returns the value itself.
                this.decision = RESUMED;
                return;
            }
        }
        Sink delegate = this.delegate;
        if (delegate instanceof QueuedContinuation) {
            QueuedContinuation dispatched = (QueuedContinuation) delegate;
            if (dispatched.dispatcher.isDispatchNeeded(this.context)) {
                dispatched.dispatcher.dispatch(this.context, this);
                return;
            }
            ThreadScope loop = ThreadScopes.current();
            if (loop.useCount >= 4294967296L) {
                loop.dispatchLater(this);
                return;
            }
            loop.incrementUseCount(true);
            try {
                run();
                do {
                } while (loop.processNextEvent());
            } finally {
                loop.decrementUseCount();
            }
            return;
        }
        delegate.accept(takeResult());
    }

    private Object takeResult() {
        Object state;
        synchronized (this) {
            state = this.state;
        }
        if (state instanceof CompletedExceptionally) {
            return new ResultFailure(((CompletedExceptionally) state).cause);
        }
        if (isCancellableMode()) {
            AbstractJob job = (AbstractJob) this.context.lookup(ContextKeys.JOB);
            if (job != null && !job.isActive()) {
                CancellationException cause = job.cancellationException();
                return new ResultFailure(cause);
            }
        }
        return state;
    }

    /** The dispatched resume of the delegate. */
    @Override
    public void run() {
        QueuedContinuation dispatched = (QueuedContinuation) this.delegate;
        try {
            dispatched.resumeUndispatched(takeResult());
        } catch (Throwable throwable) {
            dispatched.handleFatal(throwable, null);
        }
    }

    @Override
    public String toString() {
        Object state;
        synchronized (this) {
            state = this.state;
        }
        String stateString = state == ACTIVE ? "Active" : state instanceof CancelledResume ? "Cancelled" : "Completed";
        return "CancellableContinuation(" + this.delegate + "){" + stateString + "}@" + SupportUtils.identityHex(this);
    }
}
