/*
 * A MessageInfoProvider that supports no message type and throws if asked for message info anyway.
 */
package unnamed;

public final class NullResolver implements MessageInfoProvider {
    @Override
    public RawMessageInfo getMessageInfo(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public boolean supportsMessageType(Class cls) {
        return false;
    }
}
