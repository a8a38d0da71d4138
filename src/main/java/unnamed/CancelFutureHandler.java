package unnamed;

import java.util.concurrent.Future;
import kotlin.Unit;

/**
 * Cancels the future (without interrupting it) when the continuation waiting for it is
 * cancelled. kind is always 1.
 */
public final class CancelFutureHandler implements ValueConsumer {
    public final int kind;
    public final Future future;

    public CancelFutureHandler(int kind, Future future) {
        this.kind = kind;
        this.future = future;
    }

    @Override
    public Object accept(Object cause) {
        this.future.cancel(false);
        return Unit.INSTANCE;
    }
}
