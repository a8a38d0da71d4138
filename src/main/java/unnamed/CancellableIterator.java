/*
 * hasNext receives one element ahead through ChannelCore.selectReceive and stores it in next. next
 * hands that element out and resets the slot, so each next needs a hasNext before it.
 */
package unnamed;

/**
 * Iterates a channel: hasNext suspends until an element arrives (true) or the channel is closed
 * and drained (false; a close with a cause throws it instead), and next returns that element.
 */
public final class CancellableIterator {
    private static final RawQuery NO_ELEMENT = new RawQuery(1, "NO_ELEMENT");

    public final ChannelCore channel;
    private Object next = NO_ELEMENT;

    public CancellableIterator(ChannelCore channel) {
        this.channel = channel;
    }

    public Object hasNext(Sink continuation) {
        if (this.next != NO_ELEMENT) {
            return Boolean.TRUE;
        }
        // If the receive suspends, the channel later resumes this step, and its result goes
        // through onReceived just as a direct result does.
        ChildHandleNode step = new ChildHandleNode(continuation) {
            @Override
            public Object invokeSuspend(Object result) {
                return onReceived(result);
            }
        };
        Object result;
        // selectReceive throws on a closed, empty channel. The exception is wrapped so onReceived
        // decides between false and a rethrow.
        try {
            result = ChannelCore.selectReceive(this.channel, step);
        } catch (Throwable exception) {
            return onReceived(new ResultFailure(exception));
        }
        if (result == CoroutineIntrinsics.COROUTINE_SUSPENDED) {
            return result;
        }
        return onReceived(result);
    }

    private Object onReceived(Object result) {
        if (result instanceof ResultFailure) {
            Throwable exception = ((ResultFailure) result).exception;
            // Only a close without a cause, once the channel is drained, ends iteration with
            // false. Any other failure is rethrown.
            if (this.channel.closeCause() == null && this.channel.isClosedForReceive()) {
                return Boolean.FALSE;
            }
            throw CoroutineHelpers.sneakyThrow(exception);
        }
        this.next = result;
        return Boolean.TRUE;
    }

    public Object next() {
        Object element = this.next;
        if (element == NO_ELEMENT) {
            throw new IllegalStateException("'hasNext' should be called prior to 'next' invocation");
        }
        // The slot is reset, so a second next without hasNext throws.
        this.next = NO_ELEMENT;
        return element;
    }
}
