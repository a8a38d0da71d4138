/*
 * Wraps a cancellation reaction chosen by kind: kind 0 cancels a ScheduledFuture, kind 1 disposes
 * a handle, and other kinds forward the cause to a ValueConsumer. accept casts its argument to
 * Throwable and always delegates to handleCancel, returning Unit.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import kotlin.Unit;

public final class CancelHandler implements Invocable, ValueConsumer {
    public final int kind;
    public final Object handle;

    public CancelHandler(int i, Object obj) {
        this.kind = i;
        this.handle = obj;
    }

    @Override
    public final Object accept(Object obj) {
        switch (this.kind) {
            case 0:
                handleCancel((Throwable) obj);
                return Unit.INSTANCE;
            case 1:
                handleCancel((Throwable) obj);
                return Unit.INSTANCE;
            default:
                handleCancel((Throwable) obj);
                return Unit.INSTANCE;
        }
    }

    public final void handleCancel(Throwable th) {
        switch (this.kind) {
            case 0:
                // Only a non-null cause cancels the future, and cancel(false) lets a task already
                // running finish without interruption.
                if (th != null) {
                    ((ScheduledFuture) this.handle).cancel(false);
                    return;
                }
                return;
            case 1:
                ((DisposableHandle) this.handle).dispose();
                return;
            default:
                ((ValueConsumer) this.handle).accept(th);
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "CancelFutureOnCancel[" + ((ScheduledFuture) this.handle) + "]";
            case 1:
                return "DisposeOnCancel[" + ((DisposableHandle) this.handle) + "]";
            default:
                // The wrapped consumer is named by its simple class name, followed by this
                // handler's identity hex after the @.
                return "InvokeOnCancel[" + ((ValueConsumer) this.handle).getClass().getSimpleName() + "@" + SupportUtils.identityHex(this) + "]";
        }
    }
}
