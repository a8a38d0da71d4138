/*
 * A stateless value type: every Retry equals every other, hashes to its class name's hash and
 * prints as Retry, so instances are interchangeable.
 */
package unnamed;

public final class Retry extends RetryBase {
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }

      if (other != null) {
         Class otherClass = other.getClass();
         if (Retry.class == otherClass) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      return Retry.class.getName().hashCode();
   }

   @Override
   public final String toString() {
      return "Retry";
   }
}
