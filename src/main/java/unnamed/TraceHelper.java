package unnamed;

import android.os.Trace;

public abstract class TraceHelper {
   public static void beginAsyncTrace(int cookie, String sectionName) {
      Trace.beginAsyncSection(sectionName, cookie);
   }

   public static void endAsyncTrace(int cookie, String sectionName) {
      Trace.endAsyncSection(sectionName, cookie);
   }

   public static boolean isTraceEnabled() {
      return Trace.isEnabled();
   }

   /** The platform rejects section names longer than 127 characters, so longer ones are cut. */
   public static String sectionName(String label) {
      return label.length() <= 127 ? label : label.substring(0, 127);
   }
}
