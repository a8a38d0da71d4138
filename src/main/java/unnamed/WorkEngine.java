package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.RescheduleReceiver;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * The background-work engine of the app (one per process): its database, the processor that runs
 * work and the schedulers that decide when. getInstance creates it with the default configuration
 * on first use.
 */
public final class WorkEngine {
    public static final String TAG = Logger2.tagWithPrefix("WorkManagerImpl");
    public static final Object LOCK = new Object();
    public static WorkEngine instance;

    public final Context context;
    public final Configuration2 configuration;
    public final TaskExecutor taskExecutor;
    public final WorkDatabase database;
    public final Processor processor;
    public final WorkStarter launcher;
    /** The constraint trackers (charging, battery, storage, network). */
    public final DashboardComponents trackers;
    public final List schedulers;

    public WorkEngine(Context context, Configuration2 configuration, WorkDatabase database) {
        this.context = context.getApplicationContext();
        this.configuration = configuration;
        this.taskExecutor = new TaskExecutor(configuration.taskExecutor);
        this.database = database;
        this.processor = new Processor(this.context, configuration, this.taskExecutor, database);
        this.launcher = new WorkStarter(this.processor, this.taskExecutor);
        this.trackers = new DashboardComponents(this.context, this.taskExecutor);
        WorkScheduler greedy = new WorkScheduler(this.context, configuration, this.launcher, this.trackers);
        ArrayList list = new ArrayList();
        list.add(new SystemJobScheduler(this.context, configuration, database));
        list.add(greedy);
        this.schedulers = list;
        this.processor.addExecutionListener(greedy);
        // After every run the schedulers drop it and get the work that is now eligible.
        this.processor.addExecutionListener(new ExecutionDispatcher(this.taskExecutor, list, configuration, database));
        // Work a killed process left RUNNING is enqueued again, then everything is scheduled.
        this.taskExecutor.executeOnTaskThread(() -> {
            database.workSpecDao().resetRunningToEnqueued();
            Schedulers.schedule(configuration, database, list);
        });
    }

    public static WorkEngine getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                initialize(context, new Configuration2());
            }
            return instance;
        }
    }

    /** Sets up the engine once; later calls keep the first one. */
    public static void initialize(Context context, Configuration2 configuration) {
        synchronized (LOCK) {
            if (instance != null) {
                Logger2.get().debug(TAG, "WorkManager is already initialized");
                return;
            }
            Context appContext = context.getApplicationContext();
            instance = new WorkEngine(appContext, configuration, WorkDatabase.create(appContext, false));
        }
    }

    /**
     * Cancels a work spec and, iteratively, everything that depends on it: unfinished ones become
     * CANCELLED, a run in progress is stopped and the schedulers forget it. Must run off the main
     * thread.
     */
    public final void cancelWorkById(String workSpecId) {
        WorkSpecDao dao = this.database.workSpecDao();
        this.database.beginTransaction();
        try {
            ArrayDeque pending = new ArrayDeque();
            pending.add(workSpecId);
            while (!pending.isEmpty()) {
                String id = (String) pending.removeLast();
                Integer state = dao.getState(id);
                if (state != null && state != WorkSpec.SUCCEEDED && state != WorkSpec.FAILED) {
                    dao.setState(WorkSpec.CANCELLED, id);
                }
                pending.addAll(dao.getDependentWorkIds(id));
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        this.processor.stopAndCancelWork(workSpecId, Processor.STOP_REASON_CANCELLED_BY_APP);
        for (Object scheduler : this.schedulers) {
            ((ItemSink) scheduler).log(workSpecId);
        }
    }

    /**
     * ForceStop/boot rescheduling (ConfigurableTask, any mode above 8): cancels every job,
     * marks all unfinished work unscheduled and schedules it again.
     */
    public final void rescheduleEligibleWork() {
        this.taskExecutor.executeOnTaskThread(() -> new ConfigurableTask(9, this).invoke());
    }

    /** Boot and clock changes must reschedule while unfinished work exists. */
    public final void enableRescheduleReceiver() {
        ComponentToggler.setComponentEnabled(this.context, RescheduleReceiver.class, true);
    }
}
