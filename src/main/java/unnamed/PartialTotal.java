/*
 * An ObdHelper value created with 12 that carries a partial total as a double, with value-based
 * equality.
 */
package unnamed;

public final class PartialTotal extends ObdHelper {
   public final double totalPartial;

   public PartialTotal(double totalPartial) {
      super(12);
      this.totalPartial = totalPartial;
   }

   public boolean equals(Object other) {
      // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, which keeps equals in
      // step with Double.hashCode.
      return this == other ? true : (!(other instanceof PartialTotal) ? false : Double.compare(this.totalPartial, ((PartialTotal)other).totalPartial) == 0);
   }

   public int hashCode() {
      return Double.hashCode(this.totalPartial);
   }

   public String toString() {
      return "Partial(totalPartial=" + this.totalPartial + ")";
   }
}
