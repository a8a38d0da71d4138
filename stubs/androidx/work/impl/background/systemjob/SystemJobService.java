/*
 * Stands in for androidx.work.impl.background.systemjob.SystemJobService (WorkManager), which no
 * reachable registry serves: the JobService that JobScheduler starts when a job made by
 * unnamed.SystemJobScheduler may run. It starts the work and finishes the job when the run ends.
 */
package androidx.work.impl.background.systemjob;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.PersistableBundle;

import java.util.HashMap;

import unnamed.Logger2;
import unnamed.ResultCallback;
import unnamed.Token;
import unnamed.WorkEngine;
import unnamed.WorkGenerationalId;

public class SystemJobService extends JobService implements ResultCallback {
    public static final String TAG = Logger2.tagWithPrefix("SystemJobService");
    /** Stop reason when JobScheduler itself stops the job. */
    public static final int STOP_REASON_UNKNOWN = -512;

    public final HashMap jobParameters = new HashMap();
    public final HashMap tokens = new HashMap();
    public WorkEngine engine;

    @Override
    public void onCreate() {
        super.onCreate();
        this.engine = WorkEngine.getInstance(getApplicationContext());
        this.engine.processor.addExecutionListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.engine != null) {
            this.engine.processor.removeExecutionListener(this);
        }
    }

    public static WorkGenerationalId idOf(JobParameters params) {
        PersistableBundle extras = params.getExtras();
        String workSpecId = extras != null ? extras.getString("EXTRA_WORK_SPEC_ID") : null;
        return workSpecId == null ? null : new WorkGenerationalId(extras.getInt("EXTRA_WORK_SPEC_GENERATION", 0), workSpecId);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        WorkGenerationalId id = idOf(params);
        if (id == null) {
            Logger2.get().error(TAG, "WorkSpec id not found!", null);
            return false;
        }
        Token token;
        synchronized (this.jobParameters) {
            if (this.jobParameters.containsKey(id)) {
                Logger2.get().debug(TAG, "Job is already being executed by SystemJobService: " + id);
                return false;
            }
            this.jobParameters.put(id, params);
            token = new Token(id);
            this.tokens.put(id, token);
        }
        Logger2.get().debug(TAG, "onStartJob for " + id);
        this.engine.launcher.launch(token);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        WorkGenerationalId id = idOf(params);
        if (id == null) {
            return false;
        }
        Token token;
        synchronized (this.jobParameters) {
            this.jobParameters.remove(id);
            token = (Token) this.tokens.remove(id);
        }
        if (token != null) {
            this.engine.launcher.startWork(token, STOP_REASON_UNKNOWN);
        }
        // Unless the work already ended, JobScheduler should run the job again later.
        return !this.engine.processor.isCancelled(id.workSpecId);
    }

    /** The run ended: the job is finished, to be rescheduled if the run asked for it. */
    @Override
    public void onResult(WorkGenerationalId id, boolean needsReschedule) {
        JobParameters params;
        synchronized (this.jobParameters) {
            this.tokens.remove(id);
            params = (JobParameters) this.jobParameters.remove(id);
        }
        if (params != null) {
            jobFinished(params, needsReschedule);
        }
    }
}
