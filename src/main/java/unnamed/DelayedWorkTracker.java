package unnamed;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final String TAG = Logger2.tagWithPrefix("DelayedWorkTracker");

    public final FuelUi clock;
    public final DelayScheduler callbacks;
    public final WorkScheduler scheduler;
    public final HashMap runnables = new HashMap();

    public DelayedWorkTracker(WorkScheduler scheduler, DelayScheduler delayScheduler, FuelUi fuelUi) {
        this.scheduler = scheduler;
        this.callbacks = delayScheduler;
        this.clock = fuelUi;
    }
}
