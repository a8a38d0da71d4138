/*
 * Turns a request to upload a transport context's events into a JobScheduler job that runs
 * JobInfoSchedulerService. jobId derives the job id from the context, and schedule uses that id
 * both to find a pending job that already covers the request and to build the new one. The delay
 * comes from the event store's next call time passed through the config, and the constraints come
 * from the config's flags for the priority. The bundle extras carry the attempt, backend, priority
 * and extras of the context.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;
import android.util.Base64;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.zip.Adler32;

/**
 * Schedules uploads as JobScheduler jobs for JobInfoSchedulerService, one job id per context, so
 * a context has at most one pending upload job.
 */
public final class JobInfoScheduler implements UploadScheduler {
    /**
     * Keys of the PersistableBundle that schedule attaches to each job.
     */
    public static final String ATTEMPT_NUMBER = "attemptNumber";
    public static final String BACKEND_NAME = "backendName";
    public static final String EVENT_PRIORITY = "priority";
    public static final String EXTRAS = "extras";

    public final Context context;
    /**
     * Cast to EventDatabase in schedule, so it must be one.
     */
    public final ManagedResource eventStore;
    public final SchedulerConfig config;

    public JobInfoScheduler(Context context, ManagedResource eventStore, SchedulerConfig config) {
        this.context = context;
        this.eventStore = eventStore;
        this.config = config;
    }

    /**
     * Checksum of the package, backend, priority and extras: stable across runs, so the pending
     * job of a context is found again.
     */
    public final int jobId(TransportContext transportContext) {
        Adler32 checksum = new Adler32();
        checksum.update(this.context.getPackageName().getBytes(StandardCharsets.UTF_8));
        checksum.update(transportContext.backendName.getBytes(StandardCharsets.UTF_8));
        // The priority enters the checksum as the four big-endian bytes of its int value.
        checksum.update(ByteBuffer.allocate(4).putInt(PriorityMapping.toValue(transportContext.priority)).array());
        if (transportContext.extras != null) {
            checksum.update(transportContext.extras);
        }
        // Adler32 gives a 32-bit value, so the cast keeps all of it, but a value of 0x80000000 or
        // more comes out as a negative id.
        return (int) checksum.getValue();
    }

    @Override
    public void schedule(TransportContext transportContext, int attempt, boolean force) {
        JobScheduler jobScheduler = (JobScheduler) this.context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        int jobId = jobId(transportContext);
        // With force the pending-job check is skipped. Otherwise, if a job with this id waits with
        // attempt 2, a request for attempt 1 or 2 returns here, while attempt 3 builds a new job.
        if (!force) {
            for (JobInfo pending : jobScheduler.getAllPendingJobs()) {
                // A job for this context already waiting at this attempt or later covers it.
                if (pending.getId() == jobId && pending.getExtras().getInt(ATTEMPT_NUMBER) >= attempt) {
                    return;
                }
            }
        }
        // The store's next call time for this context is one input to the delay the config
        // computes.
        long nextCallTime = ((EventDatabase) this.eventStore).getNextCallTime(transportContext);
        long delay = this.config.nextAttemptDelay(transportContext.priority, nextCallTime, attempt);
        JobInfo.Builder builder = new JobInfo.Builder(jobId, new ComponentName(this.context, JobInfoSchedulerService.class));
        builder.setMinimumLatency(delay);
        // The config must hold an entry for this priority. Its flags pick the three constraints
        // below, and without the unmetered flag any connected network will do.
        Set flags = ((SchedulerConfigValue) this.config.configs.get(transportContext.priority)).flags;
        builder.setRequiredNetworkType(flags.contains(WorkConstraint.NETWORK_UNMETERED) ? JobInfo.NETWORK_TYPE_UNMETERED : JobInfo.NETWORK_TYPE_ANY);
        builder.setRequiresCharging(flags.contains(WorkConstraint.DEVICE_CHARGING));
        builder.setRequiresDeviceIdle(flags.contains(WorkConstraint.DEVICE_IDLE));
        PersistableBundle extras = new PersistableBundle();
        extras.putInt(ATTEMPT_NUMBER, attempt);
        extras.putString(BACKEND_NAME, transportContext.backendName);
        extras.putInt(EVENT_PRIORITY, PriorityMapping.toValue(transportContext.priority));
        if (transportContext.extras != null) {
            // PersistableBundle holds strings but not byte arrays, so the extras bytes are stored
            // as a single line of Base64.
            extras.putString(EXTRAS, Base64.encodeToString(transportContext.extras, Base64.NO_WRAP));
        }
        builder.setExtras(extras);
        // Scheduling with an id that is already in use replaces the earlier job with that id.
        jobScheduler.schedule(builder.build());
    }
}
