package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A task that resumes a continuation with the state it holds (see CoreUtils.resume): a
 * CompletedExceptionally state resumes with its cause, any other state with itself.
 */
public abstract class DispatchedTask {
    public static final AtomicReferenceFieldUpdater<DispatchedTask, Object> STATE =
            AtomicReferenceFieldUpdater.newUpdater(DispatchedTask.class, Object.class, "_state");

    public volatile Object _state;

    public Throwable getExceptionalResult(Object state) {
        return state instanceof CompletedExceptionally ? ((CompletedExceptionally) state).cause : null;
    }

    public Object getSuccessfulResult(Object state) {
        return state;
    }
}
