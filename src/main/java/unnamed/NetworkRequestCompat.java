/*
 * Value wrapper around a platform NetworkRequest. It compares, hashes and prints by the wrapped
 * request, and has a log tag built when the class loads.
 */
package unnamed;

import android.net.NetworkRequest;

public final class NetworkRequestCompat {
   public final NetworkRequest wrapped;
   public static final String tag;

   public NetworkRequestCompat(NetworkRequest request) {
      this.wrapped = request;
   }

   public boolean equals(Object other) {
      if (this != other) {
         boolean result;
         if (other instanceof NetworkRequestCompat) {
            NetworkRequestCompat r = (NetworkRequestCompat) other;
            // Equality goes through AppHelper.areEqual on the wrapped requests, so two wrappers of
            // equal requests are equal.
            if (AppHelper.areEqual(this.wrapped, r.wrapped)) {
               result = true;
               return result;
            }
         }

         result = false;
         return result;
      } else {
         return true;
      }
   }

   public int hashCode() {
      // A null wrapped request hashes to 0 instead of throwing.
      return this.wrapped == null ? 0 : this.wrapped.hashCode();
   }

   public String toString() {
      return "NetworkRequestCompat(wrapped=" + this.wrapped + ")";
   }

   static {
      String tagWithPrefix = Logger2.tagWithPrefix("NetworkRequestCompat");
      AppHelper.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"NetworkRequestCompat\")");
      tag = tagWithPrefix;
   }
}
