package unnamed;

import java.io.IOException;

/**
 * Writes a batch as its list of log requests, the top level of an upload body.
 */
public final class LogRequestEncoder implements ObjectEncoder {
    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();
    public static final FieldDescriptor LOG_REQUEST = FieldDescriptor.of("logRequest");

    @Override
    public void encode(Object value, Object context) throws IOException {
        ((EncoderContext) context).add(LOG_REQUEST, ((BatchedLogRequest) value).logRequests);
    }
}
