/*
 * Stateless singleton that writes a ClientInfoRecord to an EncoderContext as six named fields.
 * Each value is handed to the context as it stands, and the fields are added in the order of the
 * calls below.
 */
package unnamed;

import java.io.IOException;

/**
 * Writes one log request: its times, client, source and events.
 */
public final class ClientInfoRecordEncoder implements ObjectEncoder {
    public static final ClientInfoRecordEncoder INSTANCE = new ClientInfoRecordEncoder();
    public static final FieldDescriptor REQUEST_TIME_MS = FieldDescriptor.of("requestTimeMs");
    public static final FieldDescriptor REQUEST_UPTIME_MS = FieldDescriptor.of("requestUptimeMs");
    public static final FieldDescriptor CLIENT_INFO = FieldDescriptor.of("clientInfo");
    public static final FieldDescriptor LOG_SOURCE = FieldDescriptor.of("logSource");
    public static final FieldDescriptor LOG_SOURCE_NAME = FieldDescriptor.of("logSourceName");
    /**
     * The name is singular, but the whole event list is written under this one key.
     */
    public static final FieldDescriptor LOG_EVENT = FieldDescriptor.of("logEvent");

    @Override
    public void encode(Object value, Object context) throws IOException {
        // Both casts throw ClassCastException if this encoder is given any other record or context
        // type.
        ClientInfoRecord request = (ClientInfoRecord) value;
        EncoderContext out = (EncoderContext) context;
        out.add(REQUEST_TIME_MS, request.requestTimeMs);
        out.add(REQUEST_UPTIME_MS, request.requestUptimeMs);
        out.add(CLIENT_INFO, request.clientInfo);
        out.add(LOG_SOURCE, request.logSource);
        out.add(LOG_SOURCE_NAME, request.logSourceName);
        out.add(LOG_EVENT, request.logEvents);
    }
}
