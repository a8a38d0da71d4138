package unnamed;

import java.io.IOException;

/**
 * Wire data that does not follow the protocol buffer format (an unknown wire type, for one).
 */
public final class ProtocolException extends IOException {
    public ProtocolException() {
        super("Protocol message tag had invalid wire type.");
    }
}
