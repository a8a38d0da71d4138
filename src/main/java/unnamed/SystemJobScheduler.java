package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import androidx.work.impl.WorkDatabase;

/**
 * Gives enqueued specs to Android's JobScheduler, which runs them through SystemJobService even
 * when the app is not running, once their delay has passed and their constraints hold. JobScheduler
 * holds only so many jobs per app, so this scheduler has limited slots (isClosed is true).
 */
public final class SystemJobScheduler implements ItemSink {
    public static final String TAG = Logger2.tagWithPrefix("SystemJobScheduler");

    public final Context context;
    public final Configuration2 configuration;
    public final WorkDatabase database;
    public final JobScheduler jobScheduler;
    public final JobInfoConverter converter;

    public SystemJobScheduler(Context context, Configuration2 configuration, WorkDatabase database) {
        this.context = context;
        this.configuration = configuration;
        this.database = database;
        this.jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        this.converter = new JobInfoConverter(context, configuration.clock, true);
    }

    /** schedule: each spec keeps one job id per generation, kept in the SystemIdInfo table. */
    @Override
    public final void addAll(WorkSpec... specs) {
        WorkSpecDao dao = this.database.workSpecDao();
        for (WorkSpec given : specs) {
            this.database.beginTransaction();
            try {
                WorkSpec spec = dao.getWorkSpec(given.id);
                if (spec == null) {
                    Logger2.get().warn(TAG, "Skipping scheduling " + given.id + " because it's no longer in the DB");
                } else if (spec.state != WorkSpec.ENQUEUED) {
                    Logger2.get().warn(TAG, "Skipping scheduling " + given.id + " because it is no longer enqueued");
                } else {
                    Integer existing = dao.getSystemId(spec.id, spec.generation);
                    int jobId = existing != null ? existing
                            : dao.nextJobId(this.configuration.minJobSchedulerId, this.configuration.maxJobSchedulerId);
                    if (existing == null) {
                        dao.insertSystemId(spec.id, spec.generation, jobId);
                    }
                    scheduleInternal(spec, jobId);
                }
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        }
    }

    public final void scheduleInternal(WorkSpec spec, int jobId) {
        JobInfo jobInfo = this.converter.convert(spec, jobId);
        Logger2.get().debug(TAG, "Scheduling work ID " + spec.id + " Job ID " + jobId);
        try {
            if (this.jobScheduler.schedule(jobInfo) == JobScheduler.RESULT_FAILURE) {
                Logger2.get().warn(TAG, "Unable to schedule work ID " + spec.id);
            }
        } catch (IllegalStateException e) {
            // Thrown when the app already holds the most jobs JobScheduler allows.
            Logger2.get().error(TAG, "Unable to schedule " + spec, e);
            throw new IllegalStateException("Error scheduling in JobScheduler: too many jobs (limit " + this.configuration.maxSchedulerLimit + ")", e);
        }
    }

    /** cancel: removes every job of the spec and forgets their ids. */
    @Override
    public final void log(String workSpecId) {
        WorkSpecDao dao = this.database.workSpecDao();
        for (Object id : dao.getSystemIds(workSpecId)) {
            try {
                this.jobScheduler.cancel((Integer) id);
            } catch (Throwable e) {
                Logger2.get().error(TAG, "Exception while trying to cancel job (" + id + ")", e);
            }
        }
        dao.removeSystemIds(workSpecId);
    }

    /** hasLimitedSchedulingSlots. */
    @Override
    public final boolean isClosed() {
        return true;
    }
}
