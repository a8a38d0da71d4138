package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * The final state of a job or continuation that failed or was cancelled. HANDLED turns 1 once
 * something took responsibility for cause (a parent job or an exception handler), so the failure
 * is not reported twice.
 */
public class CompletedExceptionally {
    public static final AtomicIntegerFieldUpdater HANDLED = AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally.class, "_handled");
    /** Changed only through HANDLED, which finds it by this name. */
    private volatile int _handled;
    public final Throwable cause;

    public CompletedExceptionally(Throwable cause, boolean handled) {
        this.cause = cause;
        this._handled = handled ? 1 : 0;
    }

    /** True for the one call that marks it handled. */
    public final boolean makeHandled() {
        return HANDLED.compareAndSet(this, 0, 1);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '[' + this.cause + ']';
    }
}
