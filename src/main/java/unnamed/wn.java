package unnamed;

import androidx.work.impl.WorkDatabase;

public final class wn {

    public final Ch b;
    public final Al a;
    public final Jn c;

    static {
        Logger2.tagWithPrefix("WMFgUpdater");
    }

    public wn(WorkDatabase workDatabase, Ch processor, Al taskExecutor) {
        this.b = processor;
        this.a = taskExecutor;
        // Set once at construction; c is read from workDatabase.u().
        this.c = workDatabase.u();
    }
}
