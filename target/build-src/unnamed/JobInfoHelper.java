package unnamed;

import android.app.job.JobInfo;

public abstract class JobInfoHelper {
    /**
     * Calls the builder method directly, so callers must only reach this on platform versions that
     * provide it.
     */
    public static void setTraceTag(JobInfo.Builder builder, String str) {
        builder.setTraceTag(str);
    }
}
