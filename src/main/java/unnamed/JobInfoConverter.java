package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class JobInfoConverter {
    public static final String TAG = Logger2.tagWithPrefix("SystemJobInfoConverter");
    public final FuelUi config;
    public final ComponentName serviceName;
    public final boolean fallback;

    /**
     * The application context is kept so the converter never holds an activity. serviceName points
     * at WorkManager's SystemJobService.
     */
    public JobInfoConverter(Context context, FuelUi config, boolean fallback) {
        this.config = config;
        Context applicationContext = context.getApplicationContext();
        serviceName = new ComponentName(applicationContext, SystemJobService.class);
        this.fallback = fallback;
    }
}
