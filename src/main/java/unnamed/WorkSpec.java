/*
 * Holds one workspec row in memory and works out from it whether the work is finished, periodic or
 * backed off, its generational id, and when it may next run. The constructor takes each field from
 * its argument or, where the mask bit is set, from a default. WorkSpecDao.readSpec builds specs
 * with mask 0, and WorkScheduler compares calculateNextRunTime with the current time to decide
 * whether to start work now or delay it.
 */
package unnamed;

/**
 * One row of the workspec table: what to run, its input, state and timing. state holds the stored
 * code (ENQUEUED 0, RUNNING 1, SUCCEEDED 2, FAILED 3, BLOCKED 4, CANCELLED 5), as the SQL of the
 * copies compares it ("state NOT IN (2, 3, 5)").
 */
public final class WorkSpec {
    public static final int ENQUEUED = 0;
    public static final int RUNNING = 1;
    public static final int SUCCEEDED = 2;
    public static final int FAILED = 3;
    public static final int BLOCKED = 4;
    public static final int CANCELLED = 5;
    /**
     * Values of backoffPolicy; calculateNextRunTime treats every value other than BACKOFF_LINEAR
     * as exponential.
     */
    public static final int BACKOFF_EXPONENTIAL = 0;
    public static final int BACKOFF_LINEAR = 1;
    public static final long DEFAULT_BACKOFF_DELAY_MILLIS = 30000L;
    /**
     * Upper bound on any backoff delay: 5 × 60 × 60 × 1000 = 18,000,000 ms, or five hours.
     */
    public static final long MAX_BACKOFF_MILLIS = 5 * 60 * 60 * 1000L;
    /**
     * scheduleRequestedAt value for a spec not yet handed to a scheduler; the DAO's eligibility
     * queries select on schedule_requested_at=-1.
     */
    public static final long SCHEDULE_NOT_REQUESTED_YET = -1L;
    public static final int STOP_REASON_NOT_STOPPED = -256;
    public static final String DEFAULT_INPUT_MERGER = "androidx.work.OverwritingInputMerger";

    public String id;
    public int state;
    public String workerClassName;
    public String inputMergerClassName;
    public WorkData input;
    public WorkData output;
    public long initialDelay;
    public long intervalDuration;
    public long flexDuration;
    public WorkConstraints constraints;
    public int runAttemptCount;
    public int backoffPolicy;
    public long backoffDelayDuration;
    public long lastEnqueueTime;
    public long minimumRetentionDuration;
    public long scheduleRequestedAt;
    public boolean expedited;
    public int outOfQuotaPolicy;
    public int periodCount;
    public int generation;
    public long nextScheduleTimeOverride;
    public int nextScheduleTimeOverrideGeneration;
    public int stopReason;
    public String traceTag;

    /**
     * All fields but generation (always 0 here), then the default mask: bit i set means "use the
     * default" for field i, counting generation as field 19. So (id, 0, className, null, …,
     * 16777210) gives a spec with only the id and worker class set.
     */
    public WorkSpec(String id, int state, String workerClassName, String inputMergerClassName, WorkData input, WorkData output,
                    long initialDelay, long intervalDuration, long flexDuration, WorkConstraints constraints, int runAttemptCount,
                    int backoffPolicy, long backoffDelayDuration, long lastEnqueueTime, long minimumRetentionDuration,
                    long scheduleRequestedAt, boolean expedited, int outOfQuotaPolicy, int periodCount, long nextScheduleTimeOverride,
                    int nextScheduleTimeOverrideGeneration, int stopReason, String traceTag, int mask) {
        // id and workerClassName have no mask bit and no default, so both must be given; a null
        // fails here before any field is set.
        AppHelper.checkNotNullParameter(id, "id");
        AppHelper.checkNotNullParameter(workerClassName, "workerClassName");
        this.id = id;
        // Bit 1 set forces ENQUEUED whatever state was passed; readSpec passes mask 0, so the
        // stored state is kept.
        this.state = (mask & (1 << 1)) != 0 ? ENQUEUED : state;
        this.workerClassName = workerClassName;
        this.inputMergerClassName = (mask & (1 << 3)) != 0 ? DEFAULT_INPUT_MERGER : inputMergerClassName;
        // input and output fall back to EMPTY either by mask bit or when null is passed, so
        // neither is null when construction ends.
        this.input = (mask & (1 << 4)) != 0 || input == null ? WorkData.EMPTY : input;
        this.output = (mask & (1 << 5)) != 0 || output == null ? WorkData.EMPTY : output;
        this.initialDelay = (mask & (1 << 6)) != 0 ? 0L : initialDelay;
        this.intervalDuration = (mask & (1 << 7)) != 0 ? 0L : intervalDuration;
        this.flexDuration = (mask & (1 << 8)) != 0 ? 0L : flexDuration;
        this.constraints = (mask & (1 << 9)) != 0 || constraints == null ? WorkConstraints.NONE : constraints;
        this.runAttemptCount = (mask & (1 << 10)) != 0 ? 0 : runAttemptCount;
        this.backoffPolicy = (mask & (1 << 11)) != 0 ? BACKOFF_EXPONENTIAL : backoffPolicy;
        this.backoffDelayDuration = (mask & (1 << 12)) != 0 ? DEFAULT_BACKOFF_DELAY_MILLIS : backoffDelayDuration;
        // -1 marks a spec never enqueued; calculateNextRunTime then returns Long.MAX_VALUE for
        // one-time work and counts from the current time for periodic work.
        this.lastEnqueueTime = (mask & (1 << 13)) != 0 ? -1L : lastEnqueueTime;
        this.minimumRetentionDuration = (mask & (1 << 14)) != 0 ? 0L : minimumRetentionDuration;
        this.scheduleRequestedAt = (mask & (1 << 15)) != 0 ? SCHEDULE_NOT_REQUESTED_YET : scheduleRequestedAt;
        this.expedited = (mask & (1 << 16)) == 0 && expedited;
        this.outOfQuotaPolicy = (mask & (1 << 17)) != 0 ? 0 : outOfQuotaPolicy;
        this.periodCount = (mask & (1 << 18)) != 0 ? 0 : periodCount;
        // The constructor takes no generation; readSpec overwrites this 0 with the stored column
        // afterwards.
        this.generation = 0;
        this.nextScheduleTimeOverride = (mask & (1 << 20)) != 0 ? Long.MAX_VALUE : nextScheduleTimeOverride;
        this.nextScheduleTimeOverrideGeneration = (mask & (1 << 21)) != 0 ? 0 : nextScheduleTimeOverrideGeneration;
        this.stopReason = (mask & (1 << 22)) != 0 ? STOP_REASON_NOT_STOPPED : stopReason;
        this.traceTag = (mask & (1 << 23)) != 0 ? null : traceTag;
    }

    public static WorkGenerationalId generationalId(WorkSpec spec) {
        AppHelper.checkNotNullParameter(spec, "<this>");
        return new WorkGenerationalId(spec.generation, spec.id);
    }

    public static boolean isFinished(int state) {
        return state == SUCCEEDED || state == FAILED || state == CANCELLED;
    }

    public final boolean isPeriodic() {
        return this.intervalDuration != 0L;
    }

    /** Enqueued again after a failed attempt, so the backoff delay applies. */
    public final boolean isBackedOff() {
        // With runAttemptCount 0 the backoff branch is skipped, and timing comes from the period
        // or the initial delay.
        return this.state == ENQUEUED && this.runAttemptCount > 0;
    }

    public final boolean hasConstraints() {
        return this.constraints.requiresAnything();
    }

    /**
     * When the work may run next, in wall-clock milliseconds; Long.MAX_VALUE while it has never been
     * enqueued.
     */
    public final long calculateNextRunTime() {
        if (isBackedOff()) {
            // The exponential delay is backoffDelayDuration × 2^(runAttemptCount − 1): with 30,000
            // ms and 3 attempts, scalb gives 120,000 ms, while linear gives 90,000 ms.
            long delay = this.backoffPolicy == BACKOFF_LINEAR
                    ? this.backoffDelayDuration * this.runAttemptCount
                    : (long) Math.scalb((float) this.backoffDelayDuration, this.runAttemptCount - 1);
            // The cap applies after the multiply: 11 exponential attempts give 30,720,000 ms,
            // which is cut to 18,000,000. A float overflow becomes Infinity, which the long cast
            // turns into Long.MAX_VALUE before min caps it.
            return this.lastEnqueueTime + Math.min(delay, MAX_BACKOFF_MILLIS);
        }
        if (isPeriodic()) {
            if (this.nextScheduleTimeOverride != Long.MAX_VALUE) {
                return this.nextScheduleTimeOverride;
            }
            long start = this.lastEnqueueTime == -1L ? System.currentTimeMillis() : this.lastEnqueueTime;
            // The first period (periodCount 0) waits initialDelay and later ones wait a full
            // interval: lastEnqueueTime 1,000, interval 900,000 and periodCount 2 give 901,000.
            return this.periodCount == 0 ? start + this.initialDelay : start + this.intervalDuration;
        }
        if (this.lastEnqueueTime == -1L) {
            // WorkScheduler.addAll sees now < Long.MAX_VALUE and hands such a spec to its
            // delayed-work tracker instead of starting it.
            return Long.MAX_VALUE;
        }
        return this.lastEnqueueTime + this.initialDelay;
    }

    @Override
    public String toString() {
        return "{WorkSpec: " + this.id + "}";
    }
}
