package unnamed;

import java.io.Serializable;

public final class IntBox implements Serializable {
   public int value;

   public IntBox() {
   }

   public String toString() {
      return String.valueOf(this.value);
   }

   // The argument is not stored.
   public IntBox(int ignored) {
   }
}
