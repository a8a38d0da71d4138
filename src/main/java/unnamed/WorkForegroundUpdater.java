/*
 * Stores a processor, a task executor and the database's work spec DAO, which is fetched once in
 * the constructor; the static block builds a prefixed log tag but keeps no reference to it.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkForegroundUpdater {

    public final Processor processor;
    public final TaskExecutor taskExecutor;
    public final WorkSpecDao workSpecDao;

    static {
        Logger2.tagWithPrefix("WMFgUpdater");
    }

    public WorkForegroundUpdater(WorkDatabase workDatabase, Processor processor, TaskExecutor taskExecutor) {
        this.processor = processor;
        this.taskExecutor = taskExecutor;
        // Set once at construction, from workDatabase.workSpecDao().
        this.workSpecDao = workDatabase.workSpecDao();
    }
}
