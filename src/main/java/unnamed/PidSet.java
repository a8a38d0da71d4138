/*
 * Value object with final fields for a protocol, an OBD header, a PID list and a map of response
 * IDs. Equality and hashing cover all four fields.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class PidSet {
    public final List pids;
    public final String obdHeader;
    public final Map responseIds;
    public final String protocol;

    public final String getObdHeader() {
        return obdHeader;
    }

    public final String getProtocol() {
        return protocol;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PidSet)) {
            return false;
        }

        PidSet obj = (PidSet) object;
        return AppHelper.areEqual(protocol, obj.protocol) && AppHelper.areEqual(obdHeader, obj.obdHeader) && AppHelper.areEqual(pids, obj.pids) && AppHelper.areEqual(responseIds, obj.responseIds);
    }

    @Override
    public final int hashCode() {
        int hashCode;
        // protocol and obdHeader are null-checked in the constructor, so their hashCode is called
        // directly. pids and responseIds may be null and then count as 0. Fields are combined with
        // multiplier 31 in the same order equals compares them.
        hashCode = ((((this.protocol.hashCode() * 31) + this.obdHeader.hashCode()) * 31) + (this.pids == null ? 0 : this.pids.hashCode())) * 31;
        return (this.responseIds == null ? 0 : this.responseIds.hashCode()) + hashCode;
    }

    @Override
    public final String toString() {
        return "PidSet(protocol=" + this.protocol + ", obdHeader=" + this.obdHeader + ", pids=" + this.pids + ", responseIds=" + this.responseIds + ")";
    }

    public PidSet(String protocol, String obdHeader, List pids, Map responseIds) {
        // Only protocol and obdHeader are required; pids and responseIds may be null.
        AppHelper.checkNotNullParameter(protocol, "protocol");
        AppHelper.checkNotNullParameter(obdHeader, "obdHeader");
        this.protocol = protocol;
        this.obdHeader = obdHeader;
        this.pids = pids;
        this.responseIds = responseIds;
    }
}
