/*
 * Immutable pair of temperature readings, outside and cabin, each a nullable Double with its own
 * long time. copy builds a new instance that mixes a source's fields with new ones, and equals and
 * hashCode both cover all four fields.
 */
package unnamed;

public final class BarTemps {

    /** Outside temperature. */
    public final Double outside;

    /** Time of the outside reading. */
    public final long outsideAt;

    /** Cabin temperature. */
    public final Double cabin;

    /** Time of the cabin reading. */
    public final long cabinAt;

    public BarTemps(Double outside, long outsideAt, Double cabin, long cabinAt) {
        this.outside = outside;
        this.outsideAt = outsideAt;
        this.cabin = cabin;
        this.cabinAt = cabinAt;
    }

    // Copies source; each value whose bit is set in mask is taken from source instead of the argument.
    public static BarTemps copy(BarTemps source, Double outside, long outsideAt, Double cabin, long cabinAt, int mask) {
        // Each of the four low mask bits picks one field. For example, mask 5 (bits 1 and 4) keeps
        // source.outside and source.cabin and takes both times from the arguments.
        Double newOutside = (mask & 1) != 0 ? source.outside : outside;
        long newOutsideAt = (mask & 2) != 0 ? source.outsideAt : outsideAt;
        Double newCabin = (mask & 4) != 0 ? source.cabin : cabin;
        long newCabinAt = (mask & 8) != 0 ? source.cabinAt : cabinAt;
        return new BarTemps(newOutside, newOutsideAt, newCabin, newCabinAt);
    }

    public long getCabinAt() {
        return this.cabinAt;
    }

    @Override
    public String toString() {
        return "BarTemps(outside=" + outside + ", outsideAt=" + outsideAt + ", cabin=" + cabin + ", cabinAt=" + cabinAt + ")";
    }

    @Override
    public int hashCode() {
        // A null reading hashes as 0. The running result is multiplied by 31 between fields and
        // cabinAt's hash is added last, so field order matters; keep this in step with equals.
        int result = (outside == null ? 0 : outside.hashCode()) * 31;
        result = CommonUtils.hashLongInt(outsideAt, result, 31);
        result = (result + (cabin == null ? 0 : cabin.hashCode())) * 31;
        return Long.hashCode(cabinAt) + result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BarTemps)) {
            return false;
        }
        BarTemps o = (BarTemps) other;
        // Readings go through AppHelper.areEqual while times use ==, matching the fields hashCode
        // folds in.
        if (!AppHelper.areEqual(outside, o.outside)) {
            return false;
        }
        if (outsideAt != o.outsideAt) {
            return false;
        }
        if (!AppHelper.areEqual(cabin, o.cabin)) {
            return false;
        }
        return cabinAt == o.cabinAt;
    }
}
