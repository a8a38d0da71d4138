package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * The completion flag of an event loop with delayed tasks: once it is set (1), the loop is shut
 * down and ScheduledTask.schedule refuses new tasks for it.
 */
public class HeapState {
    public static final AtomicIntegerFieldUpdater updater = AtomicIntegerFieldUpdater.newUpdater(HeapState.class, "_isCompleted");
    /** Changed only through updater, which finds it by this name. */
    private volatile int _isCompleted;
}
