/*
 * Cancellation callback whose behaviour depends on kind. Kind 0 removes a pending Runnable from a
 * MainLooperDispatcher's handler; any other kind records a cancel reason on a BaseWorker and
 * cancels a ListenerFuture without interrupting it.
 */
package unnamed;

import kotlin.Unit;

public final class CancelHandler2 extends WorkerBase implements ValueConsumer {
    public final int kind;
    public final Object owner;
    public final Object target;

    public CancelHandler2(Object obj, int i, Object obj2) {
        super(1);
        this.kind = i;
        this.owner = obj;
        this.target = obj2;
    }


    @Override // unnamed.ValueConsumer
    public final Object accept(Object th) {
        th = ((Throwable) th);
        switch(this.kind) {
            case 0:
                ((MainLooperDispatcher) this.owner).handler.removeCallbacks((Runnable) this.target);
                return Unit.INSTANCE;
            default:
                // The compare-and-set from -256 keeps only the first recorded reason; other
                // exceptions leave stopReason unchanged.
                if (th instanceof CancelReasonException) {
                    int reason = ((CancelReasonException) th).code;
                    ((BaseWorker) this.owner).stopReason.compareAndSet(-256, reason);
                }
                ((ListenerFuture) this.target).cancel(false);
                return Unit.INSTANCE;
        }
    }
}
