/*
 * Coroutine job that owns a channel and forwards send, receive, iteration, select and fold to it.
 * The job's outcome drives the channel. Success closes it with no cause, failure closes or cancels
 * it with the cause, and cancellation cancels it before cancelling the job. registerHandler
 * installs a single close listener through compare-and-set loops on the channel's close-handler
 * slot.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ChannelJobHandle extends AbstractCoroutine implements DualHandler, ChannelApi {
    public final ChannelCore channel;

    public ChannelJobHandle(Resolver2 context, ChannelCore channel) {
        super(context, true);
        this.channel = channel;
    }

    @Override
    public final void onSuccess(Object value) {
        this.channel.close(null);
    }

    /**
     * A null slot takes the listener directly. If the slot holds the closed marker, it is swapped
     * for the invoked marker and the listener runs at once with the close cause. Any other value
     * means another handler is already registered, and an IllegalStateException is thrown.
     */
    public final void registerHandler(ValueConsumer listener) {
        ChannelCore channel = this.channel;
        channel.getClass();
        AtomicReferenceFieldUpdater updater;
        do {
            updater = ChannelCore.CLOSE_HANDLER;
            if (updater.compareAndSet(channel, null, listener)) {
                return;
            }
        } while (updater.get(channel) == null);
        Object current;
        while (true) {
            current = updater.get(channel);
            RawQuery closedMarker = ChannelSymbols.CLOSE_HANDLER_CLOSED;
            if (current != closedMarker) {
                break;
            }
            RawQuery invokedMarker = ChannelSymbols.CLOSE_HANDLER_INVOKED;
            do {
                if (updater.compareAndSet(channel, closedMarker, invokedMarker)) {
                    listener.accept(channel.closeCause());
                    return;
                }
            } while (updater.get(channel) == closedMarker);
        }
        if (current == ChannelSymbols.CLOSE_HANDLER_INVOKED) {
            throw new IllegalStateException("Another handler was already registered and successfully invoked");
        }
        throw new IllegalStateException(("Another handler is already registered: " + current).toString());
    }

    @Override
    public final Object receive() {
        return channel.receive();
    }

    @Override
    public final void cancel(CancellationException cancellationException) {
        if (isCancelled()) {
            return;
        }
        // A null argument is replaced by a job-specific exception, so cancelImpl always receives a
        // cause.
        if (cancellationException == null) {
            cancellationException = new CancelledJobException(getDebugName(), null, this);
        }
        cancelImpl(cancellationException);
    }

    @Override
    public final CancellableIterator iterator() {
        ChannelCore channel = this.channel;
        channel.getClass();
        return new CancellableIterator(channel);
    }

    @Override
    public final Object fold(Sink operation, Object value) {
        return channel.emit(operation, value);
    }

    @Override
    public final Object select(Sink selector) {
        ChannelCore channel = this.channel;
        channel.getClass();
        return ChannelCore.selectReceive(channel, selector);
    }

    @Override
    public final Object send(Object element) {
        return channel.send(element);
    }

    @Override
    public final void onFailure(Throwable cause, boolean handled) {
        // If closeOrCancel returns false and the failure was not handled, the cause goes to the
        // context's exception handler.
        if (!this.channel.closeOrCancel(cause, false) && !handled) {
            Measurement2.handleCoroutineException(this.context, cause);
        }
    }

    @Override
    public final void cancelImpl(CancellationException cancellationException) {
        this.channel.closeOrCancel(cancellationException, true);
        cancelInternal(cancellationException);
    }
}
