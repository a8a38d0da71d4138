/*
 * Holds a WorkDatabase. Any variant other than 1 first passes the argument to
 * AppHelper.checkNotNullParameter, while variant 1 stores it directly.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkDatabaseHolder {
   public final WorkDatabase workDatabase;

   public WorkDatabaseHolder(WorkDatabase workDatabase, int variant) {
      switch (variant) {
         case 1:
            this.workDatabase = workDatabase;
            return;
         default:
            AppHelper.checkNotNullParameter(workDatabase, "workDatabase");
            this.workDatabase = workDatabase;
            return;
      }
   }
}
