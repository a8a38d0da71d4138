package unnamed;

/**
 * A flow whose elements a producer block sends into a channel (a callback-based flow): each
 * collection starts block in a new producer coroutine, a child of the collector's job, with a
 * fresh channel, and emits what arrives until the channel is closed. The block ends by waiting
 * for the channel's close (after registering its callbacks), and cancelling the collection closes
 * the channel, which ends the block.
 */
public final class ChannelFlow implements Resolver {
    public final BinaryFunction block;
    public final Resolver2 context;
    public final int capacity;
    /** 0 suspends a sender while the buffer is full; any other value keeps only the newest. */
    public final int onBufferOverflow;

    public ChannelFlow(BinaryFunction block, Resolver2 context, int capacity, int onBufferOverflow) {
        this.block = block;
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    @Override
    public Object resolve(ValueCollector collector, ChildHandleNode node) {
        ChannelCore channel = new ChannelCore(this.onBufferOverflow != 0 ? ChannelCore.CONFLATED : this.capacity);
        ChannelJobHandle producer = new ChannelJobHandle(CombinedContext.plus(node.getContext(), this.context), channel);
        // Started atomically (3): it runs even if the collector is cancelled before dispatch, so the
        // channel always gets closed.
        producer.startCoroutine(3, producer, this.block);
        return FlowSupport.collectAll(collector, channel, true, node);
    }

    @Override
    public String toString() {
        return "ChannelFlow[capacity=" + this.capacity + ", context=" + this.context + ']';
    }
}
