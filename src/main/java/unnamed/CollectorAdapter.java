package unnamed;

import kotlin.Unit;

public final class CollectorAdapter implements ValueCollector {
    public final DualHandler delegate;

    public CollectorAdapter(DualHandler dualHandler) {
        this.delegate = dualHandler;
    }

    @Override
    public final Object collect(Object val, Sink sink) {
        // The suspended marker passes through so the caller suspends. Any other emit result is
        // replaced by Unit.INSTANCE.
        Object result = ((ChannelJobHandle)this.delegate).channel.emit(sink, val);
        if (result == CoroutineIntrinsics.COROUTINE_SUSPENDED) 
            return result;
        return Unit.INSTANCE;
    }
}
