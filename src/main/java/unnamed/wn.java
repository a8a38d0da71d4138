package unnamed;

import androidx.work.impl.WorkDatabase;

public final class wn {

    public final Processor b;
    public final TaskExecutor a;
    public final WorkSpecDao c;

    static {
        Logger2.tagWithPrefix("WMFgUpdater");
    }

    public wn(WorkDatabase workDatabase, Processor processor, TaskExecutor taskExecutor) {
        this.b = processor;
        this.a = taskExecutor;
        // Set once at construction; c is read from workDatabase.workSpecDao().
        this.c = workDatabase.workSpecDao();
    }
}
