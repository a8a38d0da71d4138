// Stand-in for com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
// (Google's datatransport runtime, not served by any registry): the JobService that runs an
// upload scheduled by unnamed.JobInfoScheduler, and finishes the job when the upload ends.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.PersistableBundle;
import android.util.Base64;

import unnamed.AppComponent;
import unnamed.DispatchRunnable;
import unnamed.EventScheduler;
import unnamed.JobInfoScheduler;
import unnamed.PriorityMapping;
import unnamed.StorageHolder;
import unnamed.TransportContext;

public class JobInfoSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        PersistableBundle extras = params.getExtras();
        String encodedExtras = extras.getString(JobInfoScheduler.EXTRAS);
        TransportContext transportContext = new TransportContext(extras.getString(JobInfoScheduler.BACKEND_NAME),
                encodedExtras == null ? null : Base64.decode(encodedExtras, Base64.DEFAULT),
                PriorityMapping.fromValue(extras.getInt(JobInfoScheduler.EVENT_PRIORITY)));
        AppComponent component = StorageHolder.getStorage(getApplicationContext()).build();
        EventScheduler runtime = (EventScheduler) component.componentProvider.get();
        // The upload runs on the runtime's executor; DispatchRunnable kind 26 finishes this job.
        runtime.uploader.upload(transportContext, extras.getInt(JobInfoScheduler.ATTEMPT_NUMBER), new DispatchRunnable(this, 26, params));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
