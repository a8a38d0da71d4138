/*
 * Value object with remaining kilometres, days left, used fraction and remaining hours, each
 * possibly null, plus a DueStatus level. Equality, hashing and the text form cover all five
 * fields.
 */
package unnamed;

public final class TripStatus {
   public final Integer remainingKm;
   public final Long daysLeft;
   public final Double usedFraction;
   public final DueStatus level;
   public final Double remainingHours;

   public TripStatus(Integer remainingKm, Long daysLeft, Double usedFraction, DueStatus level, Double remainingHours) {
      this.remainingKm = remainingKm;
      this.daysLeft = daysLeft;
      this.usedFraction = usedFraction;
      this.level = level;
      this.remainingHours = remainingHours;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof TripStatus)) {
         return false;
      } else {
         TripStatus status = (TripStatus) other;
         if(!AppHelper.areEqual(this.remainingKm, status.remainingKm)) {
            return false;
         } else if(!AppHelper.areEqual(this.daysLeft, status.daysLeft)) {
            return false;
         } else if(!AppHelper.areEqual(this.usedFraction, status.usedFraction)) {
            return false;
         } else if(this.level != status.level) {
            return false;
         } else {
            return AppHelper.areEqual(this.remainingHours, status.remainingHours);
         }
      }
   }

   /**
    * Computes ((((km × 31 + days) × 31 + fraction) × 31 + level) × 31) + hours from the fields'
    * hashes, counting null as 0. level must be non-null or this throws. With every nullable field
    * null and level hashing to h, the result is 31h.
    */
   public int hashCode() {
      Integer km = this.remainingKm;
      int hoursHash = 0;
      int result;
      if(km == null) {
         result = 0;
      } else {
         result = km.hashCode();
      }

      result *= 31;
      Long days = this.daysLeft;
      int daysHash;
      if(days == null) {
         daysHash = 0;
      } else {
         daysHash = days.hashCode();
      }

      Double fraction = this.usedFraction;
      int fractionHash;
      if(fraction == null) {
         fractionHash = 0;
      } else {
         fractionHash = fraction.hashCode();
      }

      result = ((result + daysHash) * 31 + fractionHash) * 31;
      result = (this.level.hashCode() + result) * 31;
      Double hours = this.remainingHours;
      if(hours != null) {
         hoursHash = hours.hashCode();
      }

      return result + hoursHash;
   }

   public String toString() {
      // The text starts with "Status(" rather than the class name.
      StringBuilder builder = new StringBuilder("Status(remainingKm=");
      builder.append(this.remainingKm);
      builder.append(", daysLeft=");
      builder.append(this.daysLeft);
      builder.append(", usedFraction=");
      builder.append(this.usedFraction);
      builder.append(", level=");
      builder.append(this.level);
      builder.append(", remainingHours=");
      builder.append(this.remainingHours);
      builder.append(")");
      return builder.toString();
   }
}
