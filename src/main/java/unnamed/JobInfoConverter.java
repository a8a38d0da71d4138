/*
 * Turns WorkSpec entries into Android JobScheduler JobInfo objects aimed at SystemJobService. The
 * service ComponentName is resolved once, at construction, from the application context. Convert
 * copies the spec's identity into persistable extras and maps its constraints, backoff, start
 * delay and content URI triggers onto a JobInfo.Builder. It relies on jobNetworkType to translate
 * the network constraint code.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class JobInfoConverter {
    public static final String TAG = Logger2.tagWithPrefix("SystemJobInfoConverter");
    public final FuelUi config;
    public final ComponentName serviceName;
    public final boolean fallback;

    public JobInfoConverter(Context context, FuelUi config, boolean fallback) {
        this.config = config;
        // The ComponentName is built from the application's package and the SystemJobService
        // class.
        Context applicationContext = context.getApplicationContext();
        serviceName = new ComponentName(applicationContext, SystemJobService.class);
        this.fallback = fallback;
    }

    /**
     * The JobScheduler job for one spec: its id and generation travel in the extras, its
     * constraints become the job's, and it may start no earlier than the spec's next run time.
     */
    public final android.app.job.JobInfo convert(WorkSpec spec, int jobId) {
        WorkConstraints constraints = spec.constraints;
        // JobInfo extras must be a PersistableBundle; these three entries carry the spec id,
        // generation and periodic flag into the scheduled job.
        android.os.PersistableBundle extras = new android.os.PersistableBundle();
        extras.putString("EXTRA_WORK_SPEC_ID", spec.id);
        extras.putInt("EXTRA_WORK_SPEC_GENERATION", spec.generation);
        extras.putBoolean("EXTRA_IS_PERIODIC", spec.isPeriodic());
        android.app.job.JobInfo.Builder builder = new android.app.job.JobInfo.Builder(jobId, this.serviceName)
                .setRequiresCharging(constraints.charging)
                .setRequiresDeviceIdle(constraints.deviceIdle)
                .setExtras(extras);
        builder.setRequiredNetworkType(jobNetworkType(constraints.networkType));
        if (!constraints.deviceIdle) {
            // Idle jobs cannot have a backoff policy.
            builder.setBackoffCriteria(spec.backoffDelayDuration,
                    spec.backoffPolicy == WorkSpec.BACKOFF_LINEAR ? android.app.job.JobInfo.BACKOFF_POLICY_LINEAR : android.app.job.JobInfo.BACKOFF_POLICY_EXPONENTIAL);
        }
        // The delay is clamped at 0, so a run time in the past becomes no delay. For example, a
        // run due in 5000 ms gives 5000, and one due 2000 ms ago gives 0.
        long delay = Math.max(spec.calculateNextRunTime() - System.currentTimeMillis(), 0L);
        // Latency is skipped only for an expedited spec that is already due. Every other spec gets
        // setMinimumLatency, including a non-expedited spec with a delay of 0.
        if (delay > 0 || !spec.expedited) {
            builder.setMinimumLatency(delay);
        }
        // Each trigger URI is registered with the descendants flag when the trigger asks for it,
        // and with 0 otherwise.
        for (Object item : constraints.contentUriTriggers) {
            ContentUriTrigger trigger = (ContentUriTrigger) item;
            builder.addTriggerContentUri(new android.app.job.JobInfo.TriggerContentUri(trigger.getUri(),
                    trigger.getTriggerForDescendants() ? android.app.job.JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS : 0));
        }
        // The update and max content delays are set only when at least one content URI trigger
        // exists.
        if (constraints.hasContentUriTriggers()) {
            builder.setTriggerContentUpdateDelay(constraints.contentTriggerUpdateDelayMillis);
            builder.setTriggerContentMaxDelay(constraints.contentTriggerMaxDelayMillis);
        }
        // These two setters exist only from API 26, so on older devices the battery and storage
        // constraints are not applied.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            builder.setRequiresBatteryNotLow(constraints.batteryNotLow);
            builder.setRequiresStorageNotLow(constraints.storageNotLow);
        }
        return builder.build();
    }

    /** The 1-based network type of WorkConstraints as JobInfo's NETWORK_TYPE_ value. */
    public static int jobNetworkType(int networkType) {
        // Codes 3 and 6 both map to unmetered. Any code not listed, 1 included, becomes
        // NETWORK_TYPE_NONE, which means no network requirement.
        switch (networkType) {
            case 2: return android.app.job.JobInfo.NETWORK_TYPE_ANY;
            case 3: return android.app.job.JobInfo.NETWORK_TYPE_UNMETERED;
            case 4: return android.app.job.JobInfo.NETWORK_TYPE_NOT_ROAMING;
            case 5: return android.app.job.JobInfo.NETWORK_TYPE_CELLULAR;
            case 6: return android.app.job.JobInfo.NETWORK_TYPE_UNMETERED;
            default: return android.app.job.JobInfo.NETWORK_TYPE_NONE;
        }
    }
}
