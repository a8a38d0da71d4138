/*
 * Immutable result of a fuel calibration, holding real liters, real km per liter, a ratio and a
 * new factor, and compared and hashed by those four doubles.
 */
package unnamed;

public final class Calibration extends Measurement2 {
    public final double newFactor;
    public final double ratio;
    public final double realKmL;
    public final double realLiters;

    public Calibration(double realLiters, double realKmL, double ratio, double newFactor) {
        // Passes the fixed code 12 to Measurement2 for every instance.
        super(12);
        this.realLiters = realLiters;
        this.realKmL = realKmL;
        this.ratio = ratio;
        this.newFactor = newFactor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Calibration)) {
            return false;
        }
        double d = this.realLiters;
        double d2 = ((Calibration) obj).realLiters;
        // Unlike ==, Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
        if (Double.compare(d, d2) != 0) {
            return false;
        }
        if (Double.compare(this.realKmL, ((Calibration) obj).realKmL) != 0) {
            return false;
        }
        if (Double.compare(this.ratio, ((Calibration) obj).ratio) != 0) {
            return false;
        }
        return Double.compare(this.newFactor, ((Calibration) obj).newFactor) == 0;
    }

    @Override
    public final int hashCode() {
        int hashCode = Double.hashCode(this.realLiters) * 31;
        int hashCode2 = Double.hashCode(this.realKmL);
        // Uses the same 31-multiplier chain in the same field order as equals: realLiters,
        // realKmL, ratio, newFactor.
        return Double.hashCode(this.newFactor) + ((Double.hashCode(this.ratio) + ((hashCode + hashCode2) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Uses the label Calibrated rather than the class name.
        return "Calibrated(realLiters=" + this.realLiters + ", realKmL=" + this.realKmL + ", ratio=" + this.ratio + ", newFactor=" + this.newFactor + ")";
    }
}
