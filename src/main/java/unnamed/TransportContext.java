/*
 * Value type pairing a backend name, optional extras bytes and a priority, compared and hashed by
 * content; builder presets the priority to DEFAULT.
 */
package unnamed;

import android.util.Base64;

import java.util.Arrays;

public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public TransportContext(String str, byte[] bArr, Priority priority) {
        this.backendName = str;
        this.extras = bArr;
        this.priority = priority;
    }

    public static WorkBuilder builder() {
        WorkBuilder workBuilder = new WorkBuilder(4);
        workBuilder.third = Priority.DEFAULT;
        return workBuilder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TransportContext)) {
            return false;
        }
        TransportContext transportContext = (TransportContext) obj;
        String str = transportContext.backendName;
        // Extras are compared by content, so equal bytes in different arrays compare equal;
        // backendName and priority must be non-null here.
        return this.backendName.equals(str) && Arrays.equals(this.extras, transportContext.extras) && this.priority.equals(transportContext.priority);
    }

    @Override
    public final int hashCode() {
        return this.priority.hashCode() ^ ((((this.backendName.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.extras)) * 1000003);
    }

    @Override
    public final String toString() {
        byte[] bArr = this.extras;
        // Null extras print as an empty string; otherwise they print as Base64 without line wraps
        // (flag 2 is Base64.NO_WRAP).
        return "TransportContext(" + this.backendName + ", " + this.priority + ", " + (bArr == null ? "" : Base64.encodeToString(bArr, 2)) + ")";
    }
}
