package unnamed;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final String TAG = Logger2.tagWithPrefix("DelayedWorkTracker");

    public final FuelUi clock;
    public final android.os.Handler callbacks;
    public final WorkScheduler scheduler;
    public final HashMap runnables = new HashMap();

    public DelayedWorkTracker(WorkScheduler scheduler, android.os.Handler delayScheduler, FuelUi fuelUi) {
        this.scheduler = scheduler;
        this.callbacks = delayScheduler;
        this.clock = fuelUi;
    }

    /**
     * Hands the spec back to the scheduler at nextRunTime (wall clock); a spec scheduled again
     * replaces its earlier delay.
     */
    // The map is touched from the task thread and the main thread, hence synchronized.
    public final synchronized void schedule(final WorkSpec spec, long nextRunTime) {
        Runnable previous = (Runnable) this.runnables.remove(spec.id);
        if (previous != null) {
            this.callbacks.removeCallbacks(previous);
        }
        Runnable runnable = () -> {
            Logger2.get().debug(TAG, "Scheduling work " + spec.id);
            synchronized (this) {
                this.runnables.remove(spec.id);
            }
            this.scheduler.onDelayMet(spec);
        };
        this.runnables.put(spec.id, runnable);
        long delay = Math.max(0L, nextRunTime - System.currentTimeMillis());
        Logger2.get().debug(TAG, "Scheduling work " + spec.id + " in " + delay + " ms");
        this.callbacks.postDelayed(runnable, delay);
    }

    public final synchronized void unschedule(String workSpecId) {
        Runnable runnable = (Runnable) this.runnables.remove(workSpecId);
        if (runnable != null) {
            this.callbacks.removeCallbacks(runnable);
        }
    }
}
