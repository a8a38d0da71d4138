package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The in-process scheduler: while the app runs it starts each enqueued spec as soon as it is due
 * (waiting on a main-thread handler for an initial delay or backoff) and its constraints hold now.
 * Specs whose constraints do not hold are left to the JobScheduler, which watches them. It has no
 * slot limit, so isClosed is false.
 */
public final class WorkScheduler implements ItemSink, ResultCallback {
    public static final String TAG = Logger2.tagWithPrefix("GreedyScheduler");
    /** WorkLauncher's "unknown" stop reason. */
    public static final int STOP_REASON_UNKNOWN = -512;

    public final Context context;
    public final Configuration2 configuration;
    public final WorkStarter launcher;
    public final DashboardComponents trackers;
    public final DelayedWorkTracker delayedWorkTracker;
    /** The tokens of the runs this scheduler started, by generational id. */
    public final HashMap tokens = new HashMap();

    public WorkScheduler(Context context, Configuration2 configuration, WorkStarter launcher, DashboardComponents trackers) {
        this.context = context;
        this.configuration = configuration;
        this.launcher = launcher;
        this.trackers = trackers;
        this.delayedWorkTracker = new DelayedWorkTracker(this, new Handler(Looper.getMainLooper()), configuration.clock);
    }

    /** schedule. */
    @Override
    public final void addAll(WorkSpec... specs) {
        long now = System.currentTimeMillis();
        for (WorkSpec spec : specs) {
            if (spec.state != WorkSpec.ENQUEUED || hasToken(WorkSpec.generationalId(spec))) {
                continue;
            }
            long nextRunTime = spec.calculateNextRunTime();
            if (now < nextRunTime) {
                this.delayedWorkTracker.schedule(spec, nextRunTime);
            } else {
                onDelayMet(spec);
            }
        }
    }

    /** Due now (or its delay just ran out): start it if its constraints allow. */
    public final void onDelayMet(WorkSpec spec) {
        if (spec.hasConstraints()) {
            if (spec.constraints.hasContentUriTriggers() || spec.constraints.deviceIdle) {
                Logger2.get().debug(TAG, "Ignoring " + spec + ". Requires device idle or ContentUri triggers.");
                return;
            }
            if (!constraintsMet(spec.constraints)) {
                Logger2.get().debug(TAG, "Constraints not met for " + spec + "; left to the job scheduler");
                return;
            }
        }
        WorkGenerationalId id = WorkSpec.generationalId(spec);
        Token token;
        synchronized (this.tokens) {
            if (this.tokens.containsKey(id)) {
                return;
            }
            token = new Token(id);
            this.tokens.put(id, token);
        }
        Logger2.get().debug(TAG, "Starting work for " + spec.id);
        this.launcher.launch(token);
    }

    public final boolean constraintsMet(WorkConstraints constraints) {
        if (constraints.charging && !Boolean.TRUE.equals(((ObservableState) this.trackers.preferencesRef).fetchValue())) {
            return false;
        }
        if (constraints.batteryNotLow && !Boolean.TRUE.equals(((ObservableState) this.trackers.resourceRef).fetchValue())) {
            return false;
        }
        if (constraints.storageNotLow && !Boolean.TRUE.equals(((ObservableState) this.trackers.workBuilderRef).fetchValue())) {
            return false;
        }
        if (constraints.networkType == WorkConstraints.NETWORK_NOT_REQUIRED) {
            return true;
        }
        NetworkState network = (NetworkState) ((ObservableState) this.trackers.settingsLoaderRef).fetchValue();
        switch (constraints.networkType) {
            case 2:
                return network.isConnected && (Build.VERSION.SDK_INT < 26 || network.isValidated);
            case 3:
            case 6:
                return network.isConnected && !network.isMetered;
            case 4:
                return network.isConnected && network.isNotRoaming;
            case 5:
                return network.isConnected && network.isMetered;
            default:
                return network.isConnected;
        }
    }

    public final boolean hasToken(WorkGenerationalId id) {
        synchronized (this.tokens) {
            return this.tokens.containsKey(id);
        }
    }

    /** cancel: forgets the spec's delay and stops the runs this scheduler started for it. */
    @Override
    public final void log(String workSpecId) {
        this.delayedWorkTracker.unschedule(workSpecId);
        synchronized (this.tokens) {
            for (Iterator it = this.tokens.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry entry = (Map.Entry) it.next();
                if (((WorkGenerationalId) entry.getKey()).workSpecId.equals(workSpecId)) {
                    it.remove();
                    this.launcher.startWork((Token) entry.getValue(), STOP_REASON_UNKNOWN);
                }
            }
        }
    }

    /** hasLimitedSchedulingSlots. */
    @Override
    public final boolean isClosed() {
        return false;
    }

    /** A run ended: its token is spent. */
    @Override
    public final void onResult(WorkGenerationalId id, boolean needsReschedule) {
        synchronized (this.tokens) {
            this.tokens.remove(id);
        }
    }
}
