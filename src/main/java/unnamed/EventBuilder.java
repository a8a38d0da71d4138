package unnamed;

import java.util.HashMap;

/**
 * Copies an event so metadata read back from the store can be added before it is rebuilt.
 */
public final class EventBuilder {
    public final TransportEvent source;
    public final HashMap metadata;

    public EventBuilder(TransportEvent source) {
        this.source = source;
        this.metadata = new HashMap(source.metadata);
    }

    public final EventBuilder addMetadata(String name, String value) {
        this.metadata.put(name, value);
        return this;
    }

    public final TransportEvent build() {
        TransportEvent e = this.source;
        return new TransportEvent(e.transportName, e.code, e.encoding, e.payload, e.eventMillis, e.uptimeMillis, this.metadata);
    }
}
