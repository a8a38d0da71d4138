/*
 * Turns a LogEvent into named fields: encode casts its two arguments and hands each of the event's
 * seven fields to the EncoderContext under a descriptor named after it, always in the same order.
 * The descriptors and the shared INSTANCE are built once and keep no per-call state, so one
 * encoder serves every event.
 */
package unnamed;

import java.io.IOException;

/**
 * Writes one LogEvent. Its payload goes as sourceExtension (bytes) or as
 * sourceExtensionJsonProto3 (text), whichever the event carries.
 */
public final class EventEncoder implements ObjectEncoder {
    public static final EventEncoder INSTANCE = new EventEncoder();
    public static final FieldDescriptor EVENT_TIME_MS = FieldDescriptor.of("eventTimeMs");
    public static final FieldDescriptor EVENT_CODE = FieldDescriptor.of("eventCode");
    public static final FieldDescriptor EVENT_UPTIME_MS = FieldDescriptor.of("eventUptimeMs");
    public static final FieldDescriptor SOURCE_EXTENSION = FieldDescriptor.of("sourceExtension");
    public static final FieldDescriptor SOURCE_EXTENSION_JSON = FieldDescriptor.of("sourceExtensionJsonProto3");
    public static final FieldDescriptor TIMEZONE_OFFSET_SECONDS = FieldDescriptor.of("timezoneOffsetSeconds");
    public static final FieldDescriptor NETWORK_CONNECTION_INFO = FieldDescriptor.of("networkConnectionInfo");

    @Override
    public void encode(Object value, Object context) throws IOException {
        // The casts throw ClassCastException if anything other than a LogEvent and an
        // EncoderContext is passed in.
        LogEvent event = (LogEvent) value;
        EncoderContext out = (EncoderContext) context;
        out.add(EVENT_TIME_MS, event.eventTimeMs);
        out.add(EVENT_CODE, event.eventCode);
        out.add(EVENT_UPTIME_MS, event.eventUptimeMs);
        // Both payload fields are passed on every call, whichever of them is actually set.
        out.add(SOURCE_EXTENSION, event.sourceExtension);
        out.add(SOURCE_EXTENSION_JSON, event.sourceExtensionJsonProto3);
        out.add(TIMEZONE_OFFSET_SECONDS, event.timezoneOffsetSeconds);
        out.add(NETWORK_CONNECTION_INFO, event.networkConnectionInfo);
    }
}
