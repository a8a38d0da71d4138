package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.Unit;

/**
 * Emitting all elements of a channel into a flow collector.
 */
public final class FlowSupport {
    private FlowSupport() {
    }

    /**
     * Emits every element of channel to collector until the channel is closed, suspending while
     * it waits for elements or while the collector is busy. With consume, the channel is cancelled
     * when this ends, whether it ended normally or by an exception. The state lives in the
     * SuspendBlock frame: collector, flow (the channel), owner (its iterator), started (consume).
     * Label 1 waits for hasNext and label 2 for the collector.
     */
    public static Object collectAll(ValueCollector collector, CancellableIterable channel, boolean consume, Sink continuation) {
        SuspendBlock frame;
        if (continuation instanceof SuspendBlock && (((SuspendBlock) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendBlock) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendBlock(continuation);
        }
        Object result = frame.result;
        try {
            switch (frame.label) {
                case 0:
                    CoroutineHelpers.throwOnFailure(result);
                    frame.collector = collector;
                    frame.flow = channel;
                    frame.started = consume;
                    frame.owner = channel.iterator();
                    result = null;
                    break;
                case 1:
                    CoroutineHelpers.throwOnFailure(result);
                    break;
                case 2:
                    CoroutineHelpers.throwOnFailure(result);
                    result = null;
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            CancellableIterator iterator = (CancellableIterator) frame.owner;
            while (true) {
                if (result == null) {
                    frame.label = 1;
                    result = iterator.hasNext(frame);
                    if (result == CoroutineIntrinsics.COROUTINE_SUSPENDED) {
                        return result;
                    }
                }
                if (!((Boolean) result)) {
                    break;
                }
                frame.label = 2;
                result = frame.collector.collect(iterator.next(), frame);
                if (result == CoroutineIntrinsics.COROUTINE_SUSPENDED) {
                    return result;
                }
                result = null;
            }
        } catch (Throwable exception) {
            if (frame.started) {
                frame.flow.cancel(exception instanceof CancellationException ? (CancellationException) exception : consumedBy(exception));
            }
            throw CoroutineHelpers.sneakyThrow(exception);
        }
        if (frame.started) {
            frame.flow.cancel(null);
        }
        return Unit.INSTANCE;
    }

    private static CancellationException consumedBy(Throwable exception) {
        CancellationException cancellation = new CancellationException("Channel was consumed, consumer had failed");
        cancellation.initCause(exception);
        return cancellation;
    }
}
