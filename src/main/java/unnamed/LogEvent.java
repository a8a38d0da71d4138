/*
 * Immutable log event holding times, an optional code, a source payload as bytes or as JSON text,
 * a timezone offset and network info. equals and hashCode compare the byte array by content and
 * handle the nullable fields without failing on null, so two events built from equal data are
 * equal.
 */
package unnamed;

import java.util.Arrays;

public final class LogEvent extends Event {
    public final long eventTimeMs;
    public final Integer eventCode;
    public final long eventUptimeMs;
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    public final NetworkInfo2 networkConnectionInfo;
    
    public LogEvent(long eventTimeMs, Integer eventCode, long eventUptimeMs, byte[] sourceExtension,
            String sourceExtensionJsonProto3, long timezoneOffsetSeconds,
            NetworkInfo2 networkConnectionInfo) {
        super();
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
    }
    
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Event)) {
            return false;
        }
        LogEvent other = (LogEvent) o;
        // Arrays.equals treats two null arrays as equal and compares non-null arrays element by
        // element.
        return eventTimeMs == other.eventTimeMs
                && (eventCode == null ? other.eventCode == null : eventCode.equals(other.eventCode))
                && eventUptimeMs == other.eventUptimeMs
                && Arrays.equals(sourceExtension, other.sourceExtension)
                && (sourceExtensionJsonProto3 == null ? other.sourceExtensionJsonProto3 == null
                        : sourceExtensionJsonProto3.equals(other.sourceExtensionJsonProto3))
                && timezoneOffsetSeconds == other.timezoneOffsetSeconds
                && (networkConnectionInfo == null ? other.networkConnectionInfo == null
                        : networkConnectionInfo.equals(other.networkConnectionInfo));
    }
    
    @Override
    public final int hashCode() {
        // Each step XORs in one field's hash and multiplies by 1000003; 0xf4243 is 1000003 itself,
        // so the first step starts from that seed. Longs fold to int as x ^ (x >>> 32), the same
        // as Long.hashCode, and null fields contribute 0.
        long timeMs = this.eventTimeMs;
        int h = (((int) (timeMs ^ timeMs >>> 32) ^ 0xf4243) * 1000003
                ^ (eventCode == null ? 0 : eventCode.hashCode())) * 1000003;
        long uptimeMs = this.eventUptimeMs;
        // Arrays.hashCode hashes the bytes by content, matching Arrays.equals; a null array gives
        // 0.
        h = ((h ^ (int) (uptimeMs ^ uptimeMs >>> 32)) * 1000003 ^ Arrays.hashCode(sourceExtension)) * 1000003;
        h = (h ^ (sourceExtensionJsonProto3 == null ? 0 : sourceExtensionJsonProto3.hashCode())) * 1000003;
        long offset = this.timezoneOffsetSeconds;
        return (h ^ (int) (offset ^ offset >>> 32)) * 1000003
                ^ (networkConnectionInfo != null ? networkConnectionInfo.hashCode() : 0);
    }
    
    @Override
    public final String toString() {
        // Prints the bytes with Arrays.toString, so the contents appear rather than the array
        // identity.
        return "LogEvent{eventTimeMs=" + eventTimeMs + ", eventCode=" + eventCode + ", eventUptimeMs=" + eventUptimeMs
                + ", sourceExtension=" + Arrays.toString(sourceExtension) + ", sourceExtensionJsonProto3="
                + sourceExtensionJsonProto3 + ", timezoneOffsetSeconds=" + timezoneOffsetSeconds
                + ", networkConnectionInfo=" + networkConnectionInfo + "}";
    }
}
