/*
 * Holds the four numbers of an accepted full-tank refuel as an immutable value, whose equality,
 * hash and text all use every field.
 */
package unnamed;

/**
 * Accepted full-tank refuel (DashUtils.estimateFuel): litres since the last full tank, the km per
 * litre they gave, real/estimated ratio and the new correction factor.
 */
public final class FuelEstimateResult extends ObdHelper {
    public final double totalLiters;
    public final double kmPerLiter;
    public final double ratio;
    public final double newFactor;

    public FuelEstimateResult(double totalLiters, double kmPerLiter, double ratio, double newFactor) {
        super(12);
        this.totalLiters = totalLiters;
        this.kmPerLiter = kmPerLiter;
        this.ratio = ratio;
        this.newFactor = newFactor;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FuelEstimateResult)) {
            return false;
        }
        FuelEstimateResult other = (FuelEstimateResult) o;
        // Double.compare rather than == makes NaN equal to itself and tells 0.0 from -0.0, which
        // matches Double.hashCode, so equal results always hash alike.
        return Double.compare(totalLiters, other.totalLiters) == 0 && Double.compare(kmPerLiter, other.kmPerLiter) == 0
                && Double.compare(ratio, other.ratio) == 0 && Double.compare(newFactor, other.newFactor) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds the four field hashes in declaration order with the multiplier 31, so swapping two
        // field values usually changes the hash.
        return ((Double.hashCode(totalLiters) * 31 + Double.hashCode(kmPerLiter)) * 31 + Double.hashCode(ratio)) * 31
                + Double.hashCode(newFactor);
    }

    @Override
    public final String toString() {
        return "Result(totalLiters=" + totalLiters + ", kmPerLiter=" + kmPerLiter + ", ratio=" + ratio
                + ", newFactor=" + newFactor + ")";
    }
}
