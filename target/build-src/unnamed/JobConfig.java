package unnamed;

import android.app.job.JobInfo;

/** Ajustes de {@link JobInfo.Builder} que exigem API 31+. */
public abstract class JobConfig {
    /** Marca o job como expedited (requer API 31+). */
    public static void makeExpedited(JobInfo.Builder builder) {
        // setExpedited exists only from API 31; callers must check SDK_INT first.
        builder.setExpedited(true);
    }
}
