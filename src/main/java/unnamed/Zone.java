/*
 * Holds one colour band of a gauge, running from a start value to an end value, with value-based
 * equality. The four-argument constructor is the deserialization path: it checks a bitmask of the
 * fields that were seen before it assigns anything. The three-argument constructor builds a zone
 * directly, and withRange keeps the colour while swapping in new bounds.
 */
package unnamed;

public final class Zone {
    public static final SerializerHolder3 Companion = new SerializerHolder3();
    public final double from;
    public final String color;
    public final double to;

    public Zone(int seenFields, double from, double to, String color) {
        // All three low bits must be set, one for each field. A mask of 5, for example, gives 5 &
        // 7 = 5, so the call reports the missing field and throws.
        if (7 != (seenFields & 7)) {
            CoreUtils.throwMissingField(seenFields, 7, ZoneSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.from = from;
        this.to = to;
        this.color = color;
    }

    public static Zone withRange(Zone zone, double from, double to) {
        String color = zone.color;
        AppHelper.checkNotNullParameter(color, "color");
        // The new bounds are taken as given and are neither reordered nor checked against each
        // other.
        return new Zone(from, to, color);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Zone)) {
            return false;
        }
        Zone zone = (Zone) other;
        // Double.compare makes NaN equal to NaN and tells 0.0 apart from -0.0, consistent with
        // Double.hashCode in hashCode.
        return Double.compare(this.from, zone.from) == 0 && Double.compare(this.to, zone.to) == 0 && AppHelper.areEqual(this.color, zone.color);
    }

    @Override
    public final int hashCode() {
        return this.color.hashCode() + ((Double.hashCode(this.to) + (Double.hashCode(this.from) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Zone(from=" + this.from + ", to=" + this.to + ", color=" + this.color + ")";
    }

    public Zone(double from, double to, String color) {
        this.from = from;
        this.to = to;
        this.color = color;
    }
}
