/*
 * Turns stored events into one upload. buildRequest groups the events by transport name and builds
 * one ClientInfoRecord per group. send encodes that request with the client's encoder, POSTs it as
 * UTF-8 JSON and maps the HTTP status through outcome to one of the four result codes. Device
 * fields come from Build and the default locale, while each group's network code and build come
 * from its first event's metadata.
 */
package unnamed;

import android.os.Build;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Posts a batch of stored events to a CloudClient's endpoint as one JSON log request per log
 * source, and sorts the answer into the uploader's outcomes.
 */
public final class LogUploader {
    public static final int OK = 0;
    public static final int TRANSIENT_ERROR = 1;
    public static final int FATAL_ERROR = 2;
    public static final int INVALID_PAYLOAD = 3;

    private LogUploader() {
    }

    /**
     * Each path ends in one of the four codes: an encoding failure gives INVALID_PAYLOAD, an I/O
     * failure gives TRANSIENT_ERROR, and an answered request goes through outcome.
     */
    public static int send(CloudClient client, Iterable persistedEvents, long nowMs, long uptimeMs) {
        String body;
        try {
            // Encoding runs before any connection is opened, so a batch that cannot be encoded
            // costs no network round trip.
            body = client.encoder.encode(buildRequest(persistedEvents, nowMs, uptimeMs));
        } catch (IOException | RuntimeException e) {
            return INVALID_PAYLOAD;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) client.endpoint.openConnection();
            connection.setConnectTimeout(client.timeoutMillis);
            connection.setReadTimeout(client.timeoutMillis);
            connection.setDoOutput(true);
            // Redirects are not followed, so a 3xx answer reaches outcome as is and ends as
            // FATAL_ERROR.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            try {
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                } finally {
                    out.close();
                }
                return outcome(connection.getResponseCode());
            } finally {
                // Runs also when writing the body or reading the status throws, so the connection
                // is released on every path.
                connection.disconnect();
            }
        } catch (IOException e) {
            // Unreachable or interrupted: worth another try later.
            return TRANSIENT_ERROR;
        }
    }

    /**
     * 2xx is done, 400 is a payload the server will never take, 5xx and 404 may pass later.
     */
    public static int outcome(int httpCode) {
        // For example, 204 gives OK, 503 gives TRANSIENT_ERROR, and 429 matches no branch and
        // gives FATAL_ERROR.
        if (httpCode >= 200 && httpCode < 300) {
            return OK;
        }
        if (httpCode == 400) {
            return INVALID_PAYLOAD;
        }
        if (httpCode >= 500 || httpCode == 404) {
            return TRANSIENT_ERROR;
        }
        return FATAL_ERROR;
    }

    /**
     * Groups the events by log source; a numeric transport name is a source number, any other is
     * sent as a source name.
     */
    public static BatchedLogRequest buildRequest(Iterable persistedEvents, long nowMs, long uptimeMs) {
        // Insertion order is kept, so groups, and the requests built from them, follow the order
        // in which each transport name first appears.
        LinkedHashMap bySource = new LinkedHashMap();
        for (Iterator it = persistedEvents.iterator(); it.hasNext(); ) {
            TransportEvent event = ((PersistedEvent) it.next()).event;
            ArrayList events = (ArrayList) bySource.get(event.transportName);
            if (events == null) {
                events = new ArrayList();
                bySource.put(event.transportName, events);
            }
            events.add(event);
        }
        ArrayList requests = new ArrayList();
        for (Map.Entry entry : (Iterable<Map.Entry>) bySource.entrySet()) {
            String name = (String) entry.getKey();
            ArrayList logEvents = new ArrayList();
            // A group is created only when an event is added to it, so first is never null by the
            // time it reaches clientInfo.
            TransportEvent first = null;
            for (Object item : (ArrayList) entry.getValue()) {
                TransportEvent event = (TransportEvent) item;
                if (first == null) {
                    first = event;
                }
                logEvents.add(toLogEvent(event));
            }
            Integer source = null;
            String sourceName = name;
            try {
                // A name of "42" is sent as source 42 with no source name. A name of "events"
                // fails to parse and keeps its name with source null.
                source = Integer.valueOf(Integer.parseInt(name));
                sourceName = null;
            } catch (NumberFormatException notNumeric) {
                // Sent as logSourceName.
            }
            requests.add(new ClientInfoRecord(nowMs, uptimeMs, new ClientInfoImpl(ClientType.ANDROID_FIREBASE, clientInfo(first)), source, sourceName, logEvents));
        }
        return new BatchedLogRequest(requests);
    }

    private static LogEvent toLogEvent(TransportEvent event) {
        String tz = (String) event.metadata.get("tz-offset");
        // A tz-offset from metadata is used as given. Otherwise the default zone's offset at the
        // event time is turned from milliseconds into seconds, so UTC+2 gives 7200000 / 1000 =
        // 7200.
        long tzOffset = tz != null ? Long.parseLong(tz) : TimeZone.getDefault().getOffset(event.eventMillis) / 1000;
        // A JSON payload travels as text, anything else as bytes.
        boolean json = "json".equals(event.encoding);
        // Exactly one of the byte payload and the text payload is set, chosen by the encoding.
        return new LogEvent(event.eventMillis, event.code, event.uptimeMillis, json ? null : event.payload,
                json ? new String(event.payload, StandardCharsets.UTF_8) : null, tzOffset, null);
    }

    private static AndroidClientInfo clientInfo(TransportEvent event) {
        Map meta = event.metadata;
        // Every value except the last two describes the running device, not the event. mcc_mnc and
        // application_build come from the event's metadata and are null when those keys are
        // missing.
        return new AndroidClientInfo(Integer.valueOf(Build.VERSION.SDK_INT), Build.MODEL, Build.HARDWARE, Build.DEVICE, Build.PRODUCT, Build.ID,
                Build.MANUFACTURER, Build.FINGERPRINT, Locale.getDefault().getLanguage(), Locale.getDefault().getCountry(),
                (String) meta.get("mcc_mnc"), (String) meta.get("application_build"));
    }
}
