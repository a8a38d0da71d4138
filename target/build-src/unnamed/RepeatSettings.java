package unnamed;

public final class RepeatSettings {
   public final int repeatKm;
   public final int repeatDays;

   public RepeatSettings(int repeatKm, int repeatDays) {
      this.repeatKm = repeatKm;
      this.repeatDays = repeatDays;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof RepeatSettings)) {
         return false;
      } else {
         RepeatSettings settings = (RepeatSettings) other;
         if(this.repeatKm != settings.repeatKm) {
            return false;
         } else {
            return this.repeatDays == settings.repeatDays;
         }
      }
   }

   public int hashCode() {
      return Integer.hashCode(this.repeatKm) * 31 + Integer.hashCode(this.repeatDays);
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("Settings(repeatKm=");
      builder.append(this.repeatKm);
      builder.append(", repeatDays=");
      builder.append(this.repeatDays);
      builder.append(")");
      return builder.toString();
   }
}
