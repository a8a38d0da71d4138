/*
 * Wraps two JobScheduler calls in catch-all handlers, so a failure on a device is logged under TAG
 * instead of reaching the caller.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import java.util.List;

/**
 * JobScheduler calls that may throw on some devices; a failure is logged and treated as "no jobs".
 */
public final class JobSchedulerHelper {
    public static final String TAG = Logger2.tagWithPrefix("SystemJobScheduler");

    public static List getPendingJobs(Context context, JobScheduler jobScheduler) {
        try {
            return jobScheduler.getAllPendingJobs();
        } catch (Throwable e) {
            Logger2.get().error(TAG, "getAllPendingJobs() is not reliable on this device.", e);
            // Returns null rather than an empty list, so callers must check for null before
            // iterating.
            return null;
        }
    }

    public static void cancelJob(JobScheduler jobScheduler, int id) {
        try {
            jobScheduler.cancel(id);
        } catch (Throwable e) {
            Logger2.get().error(TAG, "Exception while trying to cancel job (" + id + ")", e);
        }
    }
}
