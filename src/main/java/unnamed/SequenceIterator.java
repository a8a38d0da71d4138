/*
 * Implements Iterator as a state machine driven by a resumable step: hasNext resumes nextStep,
 * which either hands over a value through setNext or finishes through accept. State 0 means a step
 * must run, 3 a value is waiting, 4 done, and 5 a step running or failed. The same object is the
 * Sink told when the step completes.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.Unit;

public final class SequenceIterator implements Iterator, Sink {
    public int state;
    public Object value;
    public Sink nextStep;

    public final RuntimeException stateError() {
        switch (state) {
            case 4:
                return new NoSuchElementException();
            case 5:
                return new IllegalStateException("Iterator has failed.");
            default:
                return new IllegalStateException("Unexpected state of the iterator: " + state);
        }
    }

    public final void setNext(Object value, SuspendStep continuation) {
        this.value = value;
        this.state = 3;
        this.nextStep = continuation;
    }

    @Override
    public final void accept(Object result) {
        CoreUtils.throwOnFailure(result);
        state = 4;
    }

    @Override
    public final boolean hasNext() {
        while (true) {
            switch (state) {
                case 0:
                    // State 5 is set before resuming so that if the step throws, later calls
                    // report "Iterator has failed." instead of rerunning it; nextStep must already
                    // be set, since state starts at 0.
                    state = 5;
                    Sink continuation = nextStep;
                    AppHelper.checkNotNull(continuation);
                    // Cleared before resuming so the step can install the next continuation
                    // through setNext.
                    nextStep = null;
                    continuation.accept(Unit.INSTANCE);
                    continue;
                case 1:
                    AppHelper.checkNotNull(null);
                    throw null;
                case 2:
                    return true;
                case 3:
                    return true;
                case 4:
                    return false;
                default:
                    throw stateError();
            }
        }
    }

    @Override
    public final Resolver2 getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final Object next() {
        switch (state) {
            case 0:
            case 1:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return next();
            case 2:
                state = 1;
                AppHelper.checkNotNull(null);
                throw null;
            case 3:
                // Handing out a value returns to state 0, so the following hasNext resumes the
                // step for the next element.
                state = 0;
                Object result = this.value;
                this.value = null;
                return result;
            default:
                throw stateError();
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
