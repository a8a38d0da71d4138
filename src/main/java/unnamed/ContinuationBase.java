package unnamed;

import java.io.Serializable;

/**
 * Base of the continuation of a suspending call. A resume runs invokeSuspend; when that finishes
 * instead of suspending, the result is passed to the completion, looping up the chain of
 * ContinuationBase callers rather than recursing so long chains do not grow the stack.
 */
public abstract class ContinuationBase implements Sink, FrameLink, Serializable {
    public final Sink completion;

    public ContinuationBase(Sink completion) {
        this.completion = completion;
    }

    @Override
    public final void accept(Object result) {
        ContinuationBase current = this;
        Object param = result;
        while (true) {
            Sink completion = current.completion;
            AppHelper.checkNotNull(completion);
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                if (outcome == CoroutineIntrinsics.COROUTINE_SUSPENDED) {
                    return;
                }
            } catch (Throwable exception) {
                outcome = new ResultFailure(exception);
            }
            current.releaseIntercepted();
            if (!(completion instanceof ContinuationBase)) {
                completion.accept(outcome);
                return;
            }
            current = (ContinuationBase) completion;
            param = outcome;
        }
    }

    /**
     * Runs the call from where it last suspended, with result being the value (or ResultFailure)
     * it was resumed with. Returns the call's result or COROUTINE_SUSPENDED.
     */
    public abstract Object invokeSuspend(Object result);

    public void releaseIntercepted() {
    }

    /** Makes a fresh continuation of the same block for the given completion and value. */
    public Sink create(Sink completion, Object value) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    public FrameLink callerFrame() {
        Sink completion = this.completion;
        if (completion instanceof FrameLink) {
            return (FrameLink) completion;
        }
        return null;
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
