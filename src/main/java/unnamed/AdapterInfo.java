/*
 * Holds the identifier strings and optional voltage read from an adapter. It classifies the
 * adapter from which identifiers are present and builds a short display label. equals and hashCode
 * both cover all four fields, so two instances match only when every identifier and the voltage
 * are equal.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class AdapterInfo {
    public final String elmId;
    public final String stnId;
    public final String vgateId;
    public final Double voltage;
    /**
     * Prefixes of elmId that detectAdapterType reports as CLONE; the first prefix that matches
     * wins.
     */
    public static final List CLONE_VERSIONS = Lists.asList(new String[]{"v1.5", "v2.1"});

    public AdapterInfo(String elmId, String stnId, String vgateId, Double voltage) {
        this.elmId = elmId;
        this.stnId = stnId;
        this.vgateId = vgateId;
        this.voltage = voltage;
    }

    /**
     * Checks in a fixed order: a stnId wins even when vgateId is also set, then vgateId, then a
     * clone prefix on elmId, else ELM327. For example, stnId and vgateId both null with elmId
     * "v2.1 …" gives CLONE.
     */
    public final AdapterType detectAdapterType() {
        if (stnId != null) return AdapterType.STN;
        if (vgateId != null) return AdapterType.VGATE;
        if (CLONE_VERSIONS == null || !CLONE_VERSIONS.isEmpty()) {
            for (Object prefix : CLONE_VERSIONS) {
                if (StringSearch.startsWith(elmId, (CharSequence) prefix, false)) {
                    return AdapterType.CLONE;
                }
            }
        }
        return AdapterType.ELM327;
    }

    public final Double getVoltage() {
        return voltage;
    }

    public final String describe() {
        // The label prefers vgateId, then stnId, then elmId, which is not the order
        // detectAdapterType uses. The voltage is formatted to one decimal in the default locale
        // and joined with " · ", so label "X" and voltage 12.46 give "X · 12.5 V".
        String label = vgateId != null ? vgateId : (stnId != null ? stnId : elmId);
        Number num = voltage;
        return CollectionUtils2.joinToString(ArrayUtils.listOf(new String[]{label, num != null ? String.format("%.1f V", Arrays.copyOf(new Object[]{num}, 1)) : null}), " · ", null, null, null, 62);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdapterInfo)) {
            return false;
        }
        AdapterInfo other = (AdapterInfo) obj;
        if (!AppHelper.areEqual(elmId, other.elmId)) {
            return false;
        }
        if (!AppHelper.areEqual(stnId, other.stnId)) {
            return false;
        }
        if (!AppHelper.areEqual(vgateId, other.vgateId)) {
            return false;
        }
        return AppHelper.areEqual(voltage, other.voltage);
    }

    @Override
    public final int hashCode() {
        // elmId is dereferenced without a null check, so it must be non-null here; the other
        // fields add 0 when null.
        int i = elmId.hashCode() * 31;
        String str = stnId;
        int hashCode2 = (i + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = vgateId;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        Double d = voltage;
        return hashCode3 + (d != null ? d.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "AdapterInfo(elmId=" + elmId + ", stnId=" + stnId + ", vgateId=" + vgateId + ", voltage=" + voltage + ")";
    }
}
