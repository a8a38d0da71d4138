/*
 * Holds what a constraints command runs with: the context, a processor, its start id, and a
 * ConstraintInvariant built from the trackers in the configuration.
 */
package unnamed;

import android.content.Context;

public final class ConstraintsCommandHandler {
   public static final String TAG = Logger2.tagWithPrefix("ConstraintsCmdHandler");
   public final Context context;
   public final FuelUi processor;
   public final int startId;
   public final ConstraintInvariant constraintUpdateTask;

   public ConstraintsCommandHandler(Context context, FuelUi processor, int startId, InitArgs args) {
      this.context = context;
      this.processor = processor;
      this.startId = startId;
      DashboardComponents components = args.config.trackers;
      this.constraintUpdateTask = new ConstraintInvariant(components);
   }
}
