/*
 * Immutable holder for one log request's six values, read field by field by
 * ClientInfoRecordEncoder. It overrides neither equals nor hashCode, so two records with the same
 * contents are still distinct.
 */
package unnamed;

import java.util.List;

/**
 * One log request of a batch: the events of one log source, with the request times and the
 * client description.
 */
public final class ClientInfoRecord {
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final ClientInfo clientInfo;
    /**
     * Boxed, so it may be null.
     */
    public final Integer logSource;
    public final String logSourceName;
    /**
     * Raw list stored as given, not copied.
     */
    public final List logEvents;

    public ClientInfoRecord(long requestTimeMs, long requestUptimeMs, ClientInfo clientInfo, Integer logSource, String logSourceName, List logEvents) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
    }

    @Override
    public String toString() {
        // Printed under the name LogRequest, not the class name.
        return "LogRequest{requestTimeMs=" + requestTimeMs + ", requestUptimeMs=" + requestUptimeMs + ", clientInfo=" + clientInfo
                + ", logSource=" + logSource + ", logSourceName=" + logSourceName + ", logEvents=" + logEvents + "}";
    }
}
