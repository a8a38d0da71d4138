package unnamed;

/**
 * The sending side of a channel.
 */
public interface SecondaryHandler {
    /** Sends without suspending; see ChannelCore.send. */
    Object send(Object element);

    /** Sends element, suspending on continuation while the channel is full. */
    Object fold(Sink continuation, Object element);
}
