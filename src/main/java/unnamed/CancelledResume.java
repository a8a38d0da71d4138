/*
 * Exceptional result for a continuation that was cancelled; with no cause given it builds a
 * CancellationException naming the continuation. _resumed is changed atomically through
 * resumedUpdater.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CancelledResume extends CompletedExceptionally {

    public static final AtomicIntegerFieldUpdater resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(CancelledResume.class, "_resumed");
    private volatile int _resumed = 0;
    
    public CancelledResume(ReleasableTask continuation, Throwable th, boolean z) {
        super(th == null ? new CancellationException("Continuation " + continuation + " was cancelled normally") : th, z);
    }

}
