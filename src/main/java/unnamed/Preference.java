/*
 * A key paired with an optional Long value, with equality, hashing and printing based on both.
 */
package unnamed;

public final class Preference {
   public final String key;
   public final Long value;

   public Preference(String key, Long value) {
      this.key = key;
      this.value = value;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other instanceof Preference) {
         Preference preference = (Preference) other;
         // Keys are compared first, and the values decide only when the keys match.
         return !AppHelper.areEqual(this.key, preference.key)?false:AppHelper.areEqual(this.value, preference.value);
      } else {
         return false;
      }
   }

   public int hashCode() {
      // key must be non-null here. A null value adds 0, so key "a" with no value hashes to 97 × 31
      // = 3007.
      int keyHash = this.key.hashCode() * 31;
      Long value = this.value;
      int valueHash = 0;
      if(value != null) {
         valueHash = value.hashCode();
      }

      return keyHash + valueHash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("Preference(key=");
      builder.append(this.key);
      builder.append(", value=");
      builder.append(this.value);
      builder.append(")");
      return builder.toString();
   }
}
