/*
 * Immutable snapshot of climate readings: three temperatures as Double, evap, mix position and fan
 * as Integer, and a DeviceStatus mode, any of which may be null. copy rebuilds a reading in which
 * a bit mask picks which fields come from the old instance. getMixPercent scales the raw mix value
 * to a clamped percentage. equals, hashCode and toString treat all seven fields as value data.
 */
package unnamed;

public final class CabinReading {
    public final Double cabin;
    public final Integer evap;
    public final Integer fan;
    public final DeviceStatus mode;
    public final Integer mixRaw;
    public final Double outside;
    public final Double water;

    /**
     * Sets every field to null, which stands for no value known yet.
     */
    public CabinReading() {
        this((Double) null, (Double) null, (Double) null, (Integer) null, (Integer) null, (DeviceStatus) null, (Integer) null);
    }

    /**
     * Each set bit in i keeps the old field and ignores the argument passed for it: 1 cabin, 2
     * outside, 4 water, 8 evap, 16 mixRaw, 32 mode, 64 fan. With i = 3, only cabin and outside
     * come from reading.
     */
    public static CabinReading copy(CabinReading reading, Double d, Double d2, Double d3, Integer num, Integer num2, DeviceStatus deviceStatus, Integer num3, int i) {
        if ((i & 1) != 0) {
            d = reading.cabin;
        }
        if ((i & 2) != 0) {
            d2 = reading.outside;
        }
        if ((i & 4) != 0) {
            d3 = reading.water;
        }
        if ((i & 8) != 0) {
            num = reading.evap;
        }
        if ((i & 16) != 0) {
            num2 = reading.mixRaw;
        }
        if ((i & 32) != 0) {
            deviceStatus = reading.mode;
        }
        if ((i & 64) != 0) {
            num3 = reading.fan;
        }
        // Dereferences reading, so a null source throws NullPointerException even when no mask bit
        // is set.
        reading.getClass();
        return new CabinReading(d, d2, d3, num, num2, deviceStatus, num3);
    }

    public final Integer getMixPercent() {
        Integer num = this.mixRaw;
        if (num != null) {
            // Scales mixRaw against 9815 to a percent, rounds it, then clamps it to 0..100. For
            // example, 4907 gives 49.995, which rounds to 50. 12000 gives 122.26, which rounds to
            // 122 and clamps to 100. Negative values clamp to 0.
            return Integer.valueOf(AppHelper.coerceInRangeInt(CoreUtils.roundToInt((((double) num.intValue()) * 100.0d) / ((double) 9815)), 0, 100));
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CabinReading)) {
            return false;
        }
        CabinReading reading = (CabinReading) obj;
        // Boxed fields compare null-safely through areEqual; mode is an enum, so a reference
        // comparison is enough.
        if (!AppHelper.areEqual((Object) this.cabin, (Object) reading.cabin) || !AppHelper.areEqual((Object) this.outside, (Object) reading.outside) || !AppHelper.areEqual((Object) this.water, (Object) reading.water) || !AppHelper.areEqual((Object) this.evap, (Object) reading.evap) || !AppHelper.areEqual((Object) this.mixRaw, (Object) reading.mixRaw) || this.mode != reading.mode || !AppHelper.areEqual((Object) this.fan, (Object) reading.fan)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Double d = this.cabin;
        int i = 0;
        // Accumulates with a multiply-by-31 step in field order, with null fields adding 0, so
        // equal readings get equal hashes.
        int hashCode = (d == null ? 0 : d.hashCode()) * 31;
        Double d2 = this.outside;
        int hashCode2 = (hashCode + (d2 == null ? 0 : d2.hashCode())) * 31;
        Double d3 = this.water;
        int hashCode3 = (hashCode2 + (d3 == null ? 0 : d3.hashCode())) * 31;
        Integer num = this.evap;
        int hashCode4 = (hashCode3 + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.mixRaw;
        int hashCode5 = (hashCode4 + (num2 == null ? 0 : num2.hashCode())) * 31;
        DeviceStatus deviceStatus = this.mode;
        int hashCode6 = (hashCode5 + (deviceStatus == null ? 0 : deviceStatus.hashCode())) * 31;
        Integer num3 = this.fan;
        if (num3 != null) {
            i = num3.hashCode();
        }
        return hashCode6 + i;
    }

    @Override
    public final String toString() {
        return "CabinReading(cabin=" + this.cabin + ", outside=" + this.outside + ", water=" + this.water + ", evap=" + this.evap + ", mixRaw=" + this.mixRaw + ", mode=" + this.mode + ", fan=" + this.fan + ")";
    }

    public CabinReading(Double d, Double d2, Double d3, Integer num, Integer num2, DeviceStatus deviceStatus, Integer num3) {
        this.cabin = d;
        this.outside = d2;
        this.water = d3;
        this.evap = num;
        this.mixRaw = num2;
        this.mode = deviceStatus;
        this.fan = num3;
    }
}
