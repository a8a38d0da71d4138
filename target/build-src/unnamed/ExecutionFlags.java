package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ExecutionFlags {
   public static final int defaultLevel;
   /**
    * Shared process-wide; both flags start false and can be compare-and-set across threads.
    */
   public static final AtomicBoolean scheduled;
   public static final AtomicBoolean cancelled;

   static {
      defaultLevel = 0;
      scheduled = new AtomicBoolean();
      cancelled = new AtomicBoolean();
   }
}
