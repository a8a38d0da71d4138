package unnamed;

import java.util.concurrent.CancellationException;

/**
 * The receiving side of a channel.
 */
public interface ChannelApi {
    /** Receives without suspending; see ChannelCore.receive. */
    Object receive();

    /** Receives an element, suspending on continuation until one arrives. */
    Object select(Sink continuation);

    CancellableIterator iterator();

    /** Stops receiving: the channel is closed and what it holds is dropped. */
    void cancel(CancellationException cause);
}
