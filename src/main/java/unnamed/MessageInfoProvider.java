package unnamed;

/**
 * Supplies the message info (field layout) of message classes it supports.
 */
public interface MessageInfoProvider {
    RawMessageInfo getMessageInfo(Class messageType);

    boolean supportsMessageType(Class messageType);
}
