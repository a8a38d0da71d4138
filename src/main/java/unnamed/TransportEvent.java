/*
 * Holds one logged event as a value with final fields: the source name, an optional code, the
 * encoding name with its payload bytes, the two clock readings taken at logging time and a
 * read-only copy of the metadata. Events are equal when every field matches, with the payload
 * compared by content. toBuilder passes the event to an EventBuilder to make a changed copy.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An event as the transport stores it: the log source name, an optional event code, the encoded
 * payload with its encoding name, both clocks at logging time and string metadata.
 */
public final class TransportEvent {
    public final String transportName;
    public final Integer code;
    public final String encoding;
    public final byte[] payload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map metadata;

    /**
     * metadata must not be null, since the HashMap copy constructor throws NullPointerException on
     * null.
     */
    public TransportEvent(String transportName, Integer code, String encoding, byte[] payload, long eventMillis, long uptimeMillis, Map metadata) {
        this.transportName = transportName;
        this.code = code;
        this.encoding = encoding;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        // Copied so a builder that made this event cannot change it afterwards.
        this.metadata = Collections.unmodifiableMap(new HashMap(metadata));
    }

    public final EventBuilder toBuilder() {
        return new EventBuilder(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TransportEvent)) {
            return false;
        }
        TransportEvent other = (TransportEvent) o;
        // The payload is compared by content with Arrays.equals, not by reference. transportName
        // is dereferenced, so it must not be null here.
        return transportName.equals(other.transportName) && AppHelper.areEqual(code, other.code)
                && AppHelper.areEqual(encoding, other.encoding) && Arrays.equals(payload, other.payload)
                && eventMillis == other.eventMillis && uptimeMillis == other.uptimeMillis && metadata.equals(other.metadata);
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and XORs in the next field's hash, and a null code adds
        // 0. The encoding is left out, which still keeps equal events hashing alike.
        int h = (transportName.hashCode() ^ 1000003) * 1000003 ^ (code == null ? 0 : code.hashCode());
        h = (h * 1000003 ^ Arrays.hashCode(payload)) * 1000003 ^ Long.hashCode(eventMillis);
        return (h * 1000003 ^ Long.hashCode(uptimeMillis)) * 1000003 ^ metadata.hashCode();
    }

    @Override
    public String toString() {
        // The text names the class EventInternal and the metadata autoMetadata, and it leaves out
        // the payload bytes.
        return "EventInternal{transportName=" + transportName + ", code=" + code + ", encoding=" + encoding + ", eventMillis="
                + eventMillis + ", uptimeMillis=" + uptimeMillis + ", autoMetadata=" + metadata + "}";
    }
}
