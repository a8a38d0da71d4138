package unnamed;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A job: new or active, then cancelling and/or completing (a Job state), then complete with its
 * final value or a CompletedExceptionally. A job completes only after all its children did; a
 * child's failure cancels the parent and, through it, the other children, unless the parent is
 * scoped (the failure then goes to the scope's caller instead).
 *
 * The state and the handler list change only under this object's lock, and no other job or
 * handler is called while it is held, so parent and child locks never nest.
 */
public abstract class AbstractJob implements CancellableJob {
    /** Returned by makeCompletion while completion waits for children. */
    public static final RawQuery COMPLETING_WAITING_CHILDREN = new RawQuery(1, "COMPLETING_WAITING_CHILDREN");
    private static final RawQuery COMPLETING_ALREADY = new RawQuery(1, "COMPLETING_ALREADY");
    private static final RawQuery TOO_LATE_TO_CANCEL = new RawQuery(1, "TOO_LATE_TO_CANCEL");
    private static final RawQuery NEW = new RawQuery(1, "New");
    private static final RawQuery ACTIVE = new RawQuery(1, "Active");

    /** The handle that links this job to its parent (a JobHandle). */
    public static final AtomicReferenceFieldUpdater PARENT_HANDLE = AtomicReferenceFieldUpdater.newUpdater(AbstractJob.class, Object.class, "_parentHandle");
    private volatile Object _parentHandle;

    /** NEW, ACTIVE, a Job while finishing, else the final state. */
    private volatile Object state;
    /** Handlers and child links in registration order; null once the job is complete. */
    private ArrayList nodes = new ArrayList();

    public AbstractJob(boolean active) {
        this.state = active ? ACTIVE : NEW;
    }

    @Override
    public final ContextKey getKey() {
        return ContextKeys.JOB;
    }

    // ---- hooks ----

    /** Runs when a job created not active is started. */
    public void onStart() {
    }

    /** Runs with the final state just before completion handlers. */
    public void onResume(Object state) {
    }

    /** Runs after the job completed from a child or a cancellation, on that thread. */
    public void afterCompletion(Object state) {
    }

    /** Runs after the job's own block resumed it with its final state. */
    public void handleResume(Object state) {
        afterCompletion(state);
    }

    /** Gets what a completion handler threw; by default it is rethrown. */
    public void handleOnCompletionException(Throwable exception) {
        if (exception instanceof RuntimeException) {
            throw (RuntimeException) exception;
        }
        throw new RuntimeException(exception);
    }

    /** True for a job whose failure goes to a waiting caller rather than to its parent. */
    public boolean completesInScope() {
        return false;
    }

    /** True for a job without a block, which completes as soon as it is cancelled. */
    public boolean onCancelComplete() {
        return false;
    }

    /** Whether a failure of a child is handled here (reported) once the child cancelled this job. */
    public boolean handlesException() {
        return true;
    }

    /** Takes a failure that no parent took; true when it was handled. */
    public boolean handleJobException(Throwable exception) {
        return false;
    }

    /** The message of the CancellationException made when the job is cancelled without a cause. */
    public String getDebugName() {
        return "Job was cancelled";
    }

    // ---- state ----

    private static boolean isIncomplete(Object state) {
        return state == NEW || state == ACTIVE || state instanceof Job;
    }

    private static Throwable exceptionOf(Object state) {
        if (state instanceof CompletedExceptionally) {
            return ((CompletedExceptionally) state).cause;
        }
        return null;
    }

    public final boolean isActive() {
        Object state = this.state;
        return state == ACTIVE || (state instanceof Job && !((Job) state).isCancelling());
    }

    public final boolean isCompleted() {
        return !isIncomplete(this.state);
    }

    @Override
    public final boolean isCancelled() {
        Object state = this.state;
        return state instanceof CompletedExceptionally || (state instanceof Job && ((Job) state).isCancelling());
    }

    /** Starts a job created not active; false when it was already started. */
    public final boolean start() {
        synchronized (this) {
            if (this.state != NEW) {
                return false;
            }
            this.state = ACTIVE;
        }
        onStart();
        return true;
    }

    // ---- parent and children ----

    /** Links this job to parent, so each cancels the other as the rules say; null means none. */
    public final void initParentJob(CancellableJob parent) {
        if (parent == null) {
            PARENT_HANDLE.set(this, NonDisposableHandle.INSTANCE);
            return;
        }
        AbstractJob parentJob = (AbstractJob) parent;
        parentJob.start();
        JobHandle handle = parentJob.attachChild(this);
        PARENT_HANDLE.set(this, handle);
        // Completed while attaching: the link is not needed any more.
        if (isCompleted()) {
            handle.dispose();
            PARENT_HANDLE.set(this, NonDisposableHandle.INSTANCE);
        }
    }

    /** Adds child; a child attached to a finished job is cancelled at once. */
    public final JobHandle attachChild(AbstractJob child) {
        Incomplete node = new Incomplete(child);
        DisposableHandle handle = invokeOnCompletion(true, true, node);
        return handle == node ? node : NonDisposableHandle.INSTANCE;
    }

    /** The first child link registered after node, or null. */
    public static Incomplete nextChild(Incomplete node) {
        AbstractJob job = node.job;
        synchronized (job) {
            ArrayList nodes = job.nodes;
            if (nodes == null) {
                return null;
            }
            // A node that removed itself (its child completed) gives -1, and the scan starts over,
            // finding the children still running.
            for (int i = nodes.indexOf(node) + 1; i < nodes.size(); i++) {
                if (nodes.get(i) instanceof Incomplete) {
                    return (Incomplete) nodes.get(i);
                }
            }
        }
        return null;
    }

    private Incomplete firstChild() {
        synchronized (this) {
            if (this.nodes != null) {
                for (Object node : this.nodes) {
                    if (node instanceof Incomplete) {
                        return (Incomplete) node;
                    }
                }
            }
        }
        return null;
    }

    /** The parent started cancelling; the child cancels too, with the parent as the cause. */
    public final void parentCancelled(AbstractJob parent) {
        cancelInternal(parent);
    }

    /** A child failed; false when this job does not take the failure (it is a cancellation). */
    public boolean childCancelled(Throwable cause) {
        if (cause instanceof CancellationException) {
            return true;
        }
        return cancelInternal(cause) && handlesException();
    }

    // ---- handlers ----

    /**
     * Registers node to run on completion (and on cancelling, if onCancelling). On a job already
     * finished, node runs now when invokeImmediately is set and NonDisposableHandle.INSTANCE is
     * returned; otherwise node itself is returned as its handle.
     */
    public final DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, ParentHandle node) {
        node.job = this;
        node.onCancelling = onCancelling;
        Throwable rootCause;
        DisposableHandle handle = NonDisposableHandle.INSTANCE;
        Object finalState;
        synchronized (this) {
            Object state = this.state;
            if (isIncomplete(state)) {
                if (!onCancelling || !(state instanceof Job) || !((Job) state).isCancelling()) {
                    this.nodes.add(node);
                    return node;
                }
                // Already cancelling: the handler runs now. A child link is still kept while the
                // job is not completing, so the job waits for that child.
                Job finishing = (Job) state;
                rootCause = finishing.rootCause;
                if (node instanceof Incomplete && !finishing.isCompleting) {
                    this.nodes.add(node);
                    handle = node;
                }
                finalState = null;
            } else {
                rootCause = null;
                finalState = state;
            }
        }
        if (rootCause != null) {
            if (invokeImmediately) {
                node.handle(rootCause);
            }
            return handle;
        }
        if (invokeImmediately) {
            node.handle(exceptionOf(finalState));
        }
        return NonDisposableHandle.INSTANCE;
    }

    public final void removeNode(ParentHandle node) {
        synchronized (this) {
            if (this.nodes != null) {
                this.nodes.remove(node);
            }
        }
    }

    private void runHandlers(ArrayList handlers, Throwable cause) {
        RuntimeException failure = null;
        for (Object item : handlers) {
            ParentHandle node = (ParentHandle) item;
            try {
                node.handle(cause);
            } catch (Throwable exception) {
                if (failure == null) {
                    failure = new RuntimeException("Exception in completion handler " + node + " for " + this, exception);
                } else {
                    failure.addSuppressed(exception);
                }
            }
        }
        if (failure != null) {
            handleOnCompletionException(failure);
        }
    }

    // ---- completion ----

    /**
     * Completes the job with proposedUpdate (a value or a CompletedExceptionally) once its
     * children are done. Returns the final state, or COMPLETING_WAITING_CHILDREN when a child is
     * still running (a ResumeContinuation then finishes the job).
     */
    public final Object makeCompletion(Object proposedUpdate) {
        Object result = tryMakeCompleting(proposedUpdate);
        if (result == COMPLETING_ALREADY) {
            throw new IllegalStateException("Job " + this + " is already complete or completing, but is being completed with " + proposedUpdate, exceptionOf(proposedUpdate));
        }
        return result;
    }

    private Object tryMakeCompleting(Object proposedUpdate) {
        Job finishing;
        Throwable notifyRootCause = null;
        synchronized (this) {
            Object state = this.state;
            if (!isIncomplete(state)) {
                return COMPLETING_ALREADY;
            }
            if (state instanceof Job) {
                finishing = (Job) state;
            } else {
                finishing = new Job(null);
                this.state = finishing;
            }
            if (finishing.isCompleting) {
                return COMPLETING_ALREADY;
            }
            finishing.isCompleting = true;
            boolean wasCancelling = finishing.isCancelling();
            Throwable cause = exceptionOf(proposedUpdate);
            if (cause != null) {
                finishing.addException(cause);
            }
            if (!wasCancelling) {
                notifyRootCause = finishing.rootCause;
            }
        }
        if (notifyRootCause != null) {
            notifyCancelling(notifyRootCause);
        }
        Incomplete child = firstChild();
        while (child != null) {
            DisposableHandle handle = JobUtils.attachHandler(child.childJob, new ResumeContinuation(this, finishing, child, proposedUpdate), 1);
            if (handle != NonDisposableHandle.INSTANCE) {
                return COMPLETING_WAITING_CHILDREN;
            }
            child = nextChild(child);
        }
        return finalizeState(finishing, proposedUpdate);
    }

    /**
     * Computes and stores the final state once no child runs: the failure, if any, goes to the
     * parent or to handleJobException, then onResume and the completion handlers run.
     */
    public final Object finalizeState(Job finishing, Object proposedUpdate) {
        Throwable proposedException = exceptionOf(proposedUpdate);
        Throwable finalException;
        synchronized (this) {
            ArrayList exceptions = finishing.seal(proposedException);
            finalException = finalRootCause(finishing, exceptions);
            if (finalException != null) {
                addSuppressedExceptions(finalException, exceptions);
            }
        }
        Object finalState;
        if (finalException == null || finalException == proposedException) {
            finalState = proposedUpdate;
        } else {
            finalState = new CompletedExceptionally(finalException, false);
        }
        if (finalException != null) {
            boolean handled = cancelParent(finalException) || handleJobException(finalException);
            if (handled) {
                ((CompletedExceptionally) finalState).makeHandled();
            }
        }
        onResume(finalState);
        ArrayList handlers;
        synchronized (this) {
            this.state = finalState;
            handlers = this.nodes;
            this.nodes = null;
        }
        DisposableHandle parentHandle = (DisposableHandle) PARENT_HANDLE.get(this);
        if (parentHandle != null) {
            parentHandle.dispose();
            PARENT_HANDLE.set(this, NonDisposableHandle.INSTANCE);
        }
        runHandlers(handlers, exceptionOf(finalState));
        return finalState;
    }

    private Throwable finalRootCause(Job finishing, ArrayList exceptions) {
        if (exceptions.isEmpty()) {
            return finishing.isCancelling() ? new CancelledJobException(getDebugName(), null, this) : null;
        }
        // A real failure wins over the cancellations it caused.
        for (Object exception : exceptions) {
            if (!(exception instanceof CancellationException)) {
                return (Throwable) exception;
            }
        }
        return (Throwable) exceptions.get(0);
    }

    private static void addSuppressedExceptions(Throwable rootCause, ArrayList exceptions) {
        if (exceptions.size() <= 1) {
            return;
        }
        IdentityHashMap seen = new IdentityHashMap();
        seen.put(rootCause, Boolean.TRUE);
        for (Object item : exceptions) {
            Throwable exception = (Throwable) item;
            if (exception != rootCause && !(exception instanceof CancellationException) && seen.put(exception, Boolean.TRUE) == null) {
                rootCause.addSuppressed(exception);
            }
        }
    }

    /** True when the parent (or the scope's caller) takes responsibility for cause. */
    private boolean cancelParent(Throwable cause) {
        if (completesInScope()) {
            return true;
        }
        boolean isCancellation = cause instanceof CancellationException;
        Object parentHandle = PARENT_HANDLE.get(this);
        if (parentHandle == null || parentHandle == NonDisposableHandle.INSTANCE) {
            return isCancellation;
        }
        return ((JobHandle) parentHandle).childCancelled(cause) || isCancellation;
    }

    private void notifyCancelling(Throwable rootCause) {
        ArrayList onCancelling = new ArrayList();
        synchronized (this) {
            if (this.nodes != null) {
                for (Object node : this.nodes) {
                    if (((ParentHandle) node).onCancelling) {
                        onCancelling.add(node);
                    }
                }
            }
        }
        runHandlers(onCancelling, rootCause);
        cancelParent(rootCause);
    }

    // ---- cancellation ----

    @Override
    public void cancel(CancellationException cause) {
        cancelImpl(cause != null ? cause : new CancelledJobException(getDebugName(), null, this));
    }

    /** Cancels with cause; subclasses also cancel what they own (a channel, for example). */
    public void cancelImpl(CancellationException cause) {
        cancelInternal(cause);
    }

    /**
     * Cancels with cause: a Throwable, null for a plain cancellation, or the parent job that is
     * cancelling. False when the job was already complete.
     */
    public final boolean cancelInternal(Object cause) {
        Object finalState = COMPLETING_ALREADY;
        if (onCancelComplete()) {
            finalState = cancelMakeCompleting(cause);
            if (finalState == COMPLETING_WAITING_CHILDREN) {
                return true;
            }
        }
        if (finalState == COMPLETING_ALREADY) {
            finalState = makeCancelling(cause);
        }
        if (finalState == COMPLETING_ALREADY || finalState == COMPLETING_WAITING_CHILDREN) {
            return true;
        }
        if (finalState == TOO_LATE_TO_CANCEL) {
            return false;
        }
        afterCompletion(finalState);
        return true;
    }

    private Object cancelMakeCompleting(Object cause) {
        Object state = this.state;
        if (!isIncomplete(state) || (state instanceof Job && ((Job) state).isCompleting)) {
            return COMPLETING_ALREADY;
        }
        Object result = tryMakeCompleting(new CompletedExceptionally(createCauseException(cause), false));
        return result;
    }

    private Throwable createCauseException(Object cause) {
        if (cause == null) {
            return new CancelledJobException(getDebugName(), null, this);
        }
        if (cause instanceof Throwable) {
            return (Throwable) cause;
        }
        return ((AbstractJob) cause).childJobCancellationCause();
    }

    private Object makeCancelling(Object cause) {
        // Made before locking: for a parent cause it takes the parent's lock.
        Throwable causeException = createCauseException(cause);
        while (true) {
            Throwable notifyRootCause;
            boolean notStarted = false;
            synchronized (this) {
                Object state = this.state;
                if (state instanceof Job) {
                    Job finishing = (Job) state;
                    if (finishing.isSealed) {
                        return TOO_LATE_TO_CANCEL;
                    }
                    boolean wasCancelling = finishing.isCancelling();
                    if (cause != null || !wasCancelling) {
                        finishing.addException(causeException);
                    }
                    notifyRootCause = wasCancelling ? null : finishing.rootCause;
                } else if (state == ACTIVE) {
                    this.state = new Job(causeException);
                    notifyRootCause = causeException;
                } else if (state == NEW) {
                    notifyRootCause = null;
                    notStarted = true;
                } else {
                    return TOO_LATE_TO_CANCEL;
                }
            }
            if (notStarted) {
                // Never started: it completes at once as cancelled, unless it was completed
                // meanwhile, and then the state is looked at again.
                Object finalState = tryMakeCompleting(new CompletedExceptionally(causeException, false));
                if (finalState == COMPLETING_ALREADY) {
                    continue;
                }
                return finalState;
            }
            if (notifyRootCause != null) {
                notifyCancelling(notifyRootCause);
            }
            return COMPLETING_ALREADY;
        }
    }

    private Throwable childJobCancellationCause() {
        Object state = this.state;
        Throwable rootCause;
        if (state instanceof Job) {
            rootCause = ((Job) state).rootCause;
        } else if (state instanceof CompletedExceptionally) {
            rootCause = ((CompletedExceptionally) state).cause;
        } else if (isIncomplete(state)) {
            throw new IllegalStateException("Cannot be cancelling child in this state: " + state);
        } else {
            rootCause = null;
        }
        if (rootCause instanceof CancellationException) {
            return rootCause;
        }
        return new CancelledJobException("Parent job is " + stateString(state), rootCause, this);
    }

    /** Why the job was cancelled; fails while the job is new or active. */
    public final CancellationException cancellationException() {
        Object state = this.state;
        if (state instanceof Job) {
            Throwable rootCause = ((Job) state).rootCause;
            if (rootCause == null) {
                throw new IllegalStateException("Job is still new or active: " + this);
            }
            return toCancellationException(rootCause, getClass().getSimpleName() + " is cancelling");
        }
        if (isIncomplete(state)) {
            throw new IllegalStateException("Job is still new or active: " + this);
        }
        if (state instanceof CompletedExceptionally) {
            return toCancellationException(((CompletedExceptionally) state).cause, null);
        }
        return new CancelledJobException(getClass().getSimpleName() + " has completed normally", null, this);
    }

    private CancellationException toCancellationException(Throwable cause, String message) {
        if (cause instanceof CancellationException) {
            return (CancellationException) cause;
        }
        return new CancelledJobException(message != null ? message : getDebugName(), cause, this);
    }

    private static String stateString(Object state) {
        if (state instanceof Job) {
            Job finishing = (Job) state;
            return finishing.isCancelling() ? "Cancelling" : finishing.isCompleting ? "Completing" : "Active";
        }
        if (state == NEW) {
            return "New";
        }
        if (state == ACTIVE) {
            return "Active";
        }
        return state instanceof CompletedExceptionally ? "Cancelled" : "Completed";
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '{' + stateString(this.state) + "}@" + SupportUtils.identityHex(this);
    }
}
