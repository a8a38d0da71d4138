package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkDatabase;

import com.minenia.license.TrialNudges$NudgeWorker;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The trial reminders as background work, enqueued with DispatchTask2 kind 7's own calls into the work
 * database the start-up created, and the engine runs each when due; then the rules it rests on: the
 * next start picks up what a killed process left, and (on engines over an in-memory database)
 * constraints, backoff after a stop, unique names.
 * The engine runs on its own threads; main-thread steps (delays, run results) need the looper idled.
 * Instrumenting the classes of the engine that read the clock gives their System.currentTimeMillis
 * Robolectric's clock, the one the main looper's delays run on, so advancing the looper is time
 * passing for both. (The whole package is too big to instrument.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.WorkScheduler", "unnamed.WorkerWrapper", "unnamed.WorkSpec", "unnamed.Enqueuer",
        "unnamed.Schedulers", "unnamed.DelayedWorkTracker", "unnamed.JobInfoConverter", "unnamed.DispatchTask2"})
public class TrialReminderWorkTest {
    private static final long HOUR = 3600000L;
    private final List<WorkEngine> engines = new ArrayList<>();

    @After
    public void stopEngines() {
        if (WorkEngine.instance != null) {
            engines.add(WorkEngine.instance);
        }
        for (WorkEngine engine : engines) {
            engine.configuration.executor.shutdownNow();
            engine.configuration.taskExecutor.shutdownNow();
        }
        // Each test's application makes its own engine at start-up.
        WorkEngine.instance = null;
    }

    // ---- the job: a granted trial schedules the reminders, each runs when due ----

    @Test
    public void trialRemindersEnqueuedAsTheAppDoesRunWhenDue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkEngine engine = startUp();
        WorkSpecDao dao = engine.database.workSpecDao();
        // The licence server never grants a trial here, so DispatchTask2 kind 7 can't be reached;
        // its enqueue calls run as written there, with its due times when no expiry is stored.
        int[][] reminders = {{1, 24}, {4, 72}, {6, 144}, {7, 169}};
        for (int[] reminder : reminders) {
            WorkBuilder builder = new WorkBuilder(TrialNudges$NudgeWorker.class);
            ((WorkSpec) builder.second).initialDelay = reminder[1] * HOUR;
            DataBuilder data = new DataBuilder(0);
            data.put(reminder[0], "dia");
            ((WorkSpec) builder.second).input = data.build();
            ((LinkedHashSet) builder.third).add("teste_pro");
            new WorkContinuation(engine, "teste_d" + reminder[0], 1, SupportUtils.singletonList(builder.buildWorkRequest())).enqueue();
        }
        drain(engine);

        String day1 = onlyIdFor(dao, "teste_d1");
        String day7 = onlyIdFor(dao, "teste_d7");
        String day4 = onlyIdFor(dao, "teste_d4");
        String day6 = onlyIdFor(dao, "teste_d6");
        WorkSpec stored = off(() -> dao.getWorkSpec(day7));
        assertEquals(TrialNudges$NudgeWorker.class.getName(), stored.workerClassName);
        assertEquals(7, stored.input.values.get("dia"));
        // No stored licence has an expiry here, so day 7 falls 169 h after the grant.
        assertEquals(169 * HOUR, stored.initialDelay);
        assertEquals(WorkSpec.ENQUEUED, stored.state);
        assertTrue(off(() -> engine.database.tagDao().tagsFor(day7)).contains("teste_pro"));
        assertEquals(4, jobsFor(app, day1, day4, day6, day7).size());

        idleFor(Duration.ofHours(24).plusMinutes(1));
        await("day 1 to run", () -> Integer.valueOf(WorkSpec.SUCCEEDED).equals(dao.getState(day1)));
        assertEquals(Integer.valueOf(WorkSpec.ENQUEUED), off(() -> dao.getState(day7)));
        // Day 1 speaks only during a trial the licence store confirms; none is stored here.
        assertTrue(notifications(app).isEmpty());

        idleFor(Duration.ofHours(145));
        await("day 7 to run", () -> Integer.valueOf(WorkSpec.SUCCEEDED).equals(dao.getState(day7)));
        assertEquals(1, off(() -> dao.getWorkSpec(day7)).runAttemptCount);
        List<Notification> shown = notifications(app);
        assertEquals(1, shown.size());
        // The worker read "dia": the reminder opens the dashboard for day 7.
        Intent opened = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(7, opened.getIntExtra("lembrete_teste", -1));
    }

    @Test
    public void refusedTrialSchedulesNothing() throws Exception {
        WorkEngine engine = startUp();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FormattedText refused = new LicenseError("o teste grátis já foi usado neste aparelho", "Não foi possível ativar: %s");
        activity.runOnUiThread(new DispatchTask2(refused, activity, (Action) () -> kotlin.Unit.INSTANCE, 7));
        drain(engine);
        assertFalse(off(() -> engine.database.workSpecDao().hasUnfinishedWork()));
    }

    // ---- start-up ----

    @Test
    public void nextStartSchedulesTheWorkAKilledProcessLeft() throws Exception {
        WorkEngine first = startUp();
        StoppableWorker.finish = false;
        String pending = enqueue(first, request(TrialNudges$NudgeWorker.class, HOUR, null), "teste_d4", WorkContinuation.KEEP);
        String running = enqueue(first, request(StoppableWorker.class, 0L, null), null, WorkContinuation.KEEP);
        await("the run to start", () -> Integer.valueOf(WorkSpec.RUNNING).equals(first.database.workSpecDao().getState(running)));
        // The process dies: its threads and its in-memory delays go, the database file stays.
        ((WorkScheduler) first.schedulers.get(1)).delayedWorkTracker.unschedule(pending);
        first.configuration.taskExecutor.shutdownNow();
        first.configuration.executor.shutdownNow();

        WorkEngine second = startUp();
        WorkSpecDao dao = second.database.workSpecDao();
        StoppableWorker.finish = true;
        idleFor(Duration.ofHours(1).plusMinutes(1));
        await("both to run", () -> Integer.valueOf(WorkSpec.SUCCEEDED).equals(dao.getState(pending))
                && Integer.valueOf(WorkSpec.SUCCEEDED).equals(dao.getState(running)));
        assertEquals(2, off(() -> dao.getWorkSpec(running)).runAttemptCount);
    }

    // ---- constraints ----

    @Test
    public void unmetConstraintWaitsForTheJobSchedulerAndRunsOnceMet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkEngine engine = newEngine();
        WorkSpecDao dao = engine.database.workSpecDao();
        WorkConstraints charging = new WorkConstraints(WorkConstraints.NETWORK_NOT_REQUIRED, true, false, false, false, -1L, -1L, Collections.EMPTY_SET);
        battery(app, BatteryManager.BATTERY_STATUS_DISCHARGING);
        String waiting = enqueue(engine, request(TrialNudges$NudgeWorker.class, 0L, charging), null, WorkContinuation.KEEP);
        idleFor(Duration.ofMinutes(1));
        drain(engine);
        WorkSpec spec = off(() -> dao.getWorkSpec(waiting));
        assertEquals(WorkSpec.ENQUEUED, spec.state);
        assertEquals(0, spec.runAttemptCount);
        List<JobInfo> jobs = jobsFor(app, waiting);
        assertEquals(1, jobs.size());
        assertTrue(jobs.get(0).isRequireCharging());

        // Charging: the next scheduling pass starts the waiting one along with the new one.
        battery(app, BatteryManager.BATTERY_STATUS_CHARGING);
        String next = enqueue(engine, request(TrialNudges$NudgeWorker.class, 0L, charging), null, WorkContinuation.KEEP);
        await("both to run", () -> Integer.valueOf(WorkSpec.SUCCEEDED).equals(dao.getState(waiting))
                && Integer.valueOf(WorkSpec.SUCCEEDED).equals(dao.getState(next)));
    }

    // ---- retry and backoff ----

    @Test
    public void stoppedRunIsEnqueuedAgainAndWaitsItsBackoff() throws Exception {
        WorkEngine engine = newEngine();
        WorkSpecDao dao = engine.database.workSpecDao();
        StoppableWorker.finish = false;
        StoppableWorker.runs.set(0);
        String id = enqueue(engine, request(StoppableWorker.class, 0L, null), null, WorkContinuation.KEEP);
        // Stopped only once doWork runs, so the stop can't come before the worker starts.
        await("the run to start", () -> StoppableWorker.runs.get() == 1 && Integer.valueOf(WorkSpec.RUNNING).equals(dao.getState(id)));

        // The scheduler withdraws the run, as when the system stops it.
        ((ItemSink) engine.schedulers.get(1)).log(id);
        await("the stop to be stored", () -> Integer.valueOf(WorkSpec.ENQUEUED).equals(dao.getState(id)));
        WorkSpec stopped = off(() -> dao.getWorkSpec(id));
        assertEquals(1, stopped.runAttemptCount);
        assertEquals(WorkScheduler.STOP_REASON_UNKNOWN, stopped.stopReason);
        assertEquals(stopped.lastEnqueueTime + WorkSpec.DEFAULT_BACKOFF_DELAY_MILLIS, stopped.calculateNextRunTime());

        // Started early, within its 30 s backoff, the run is refused.
        StoppableWorker.finish = true;
        engine.launcher.launch(new Token(new WorkGenerationalId(0, id)));
        drain(engine);
        idleFor(Duration.ofSeconds(10));
        drain(engine);
        assertEquals(1, StoppableWorker.runs.get());
        assertEquals(Integer.valueOf(WorkSpec.ENQUEUED), off(() -> dao.getState(id)));

        idleFor(Duration.ofSeconds(30));
        await("the retry to run", () -> Integer.valueOf(WorkSpec.SUCCEEDED).equals(dao.getState(id)));
        assertEquals(2, StoppableWorker.runs.get());
        assertEquals(2, off(() -> dao.getWorkSpec(id)).runAttemptCount);
    }

    @Test
    public void backoffGrowsPerAttemptUpToFiveHours() {
        WorkSpec spec = new WorkSpec("id", 0, "w", null, null, null, 0L, 0L, 0L, null, 0, 0, 0L, 0L, 0L, 0L, false, 0, 0, 0L, 0, 0, null, 16777210);
        assertEquals(Long.MAX_VALUE, spec.calculateNextRunTime());
        spec.lastEnqueueTime = 1000L;
        spec.initialDelay = 5000L;
        assertEquals(6000L, spec.calculateNextRunTime());
        // Once backed off, the initial delay no longer counts.
        spec.runAttemptCount = 3;
        assertEquals(1000L + 120000L, spec.calculateNextRunTime());
        spec.backoffPolicy = WorkSpec.BACKOFF_LINEAR;
        assertEquals(1000L + 90000L, spec.calculateNextRunTime());
        spec.backoffPolicy = WorkSpec.BACKOFF_EXPONENTIAL;
        spec.runAttemptCount = 20;
        assertEquals(1000L + WorkSpec.MAX_BACKOFF_MILLIS, spec.calculateNextRunTime());
    }

    // ---- unique work ----

    @Test
    public void keepKeepsUnfinishedWorkAndReplaceSwapsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkEngine engine = newEngine();
        WorkSpecDao dao = engine.database.workSpecDao();
        String first = enqueue(engine, request(TrialNudges$NudgeWorker.class, HOUR, null), "teste_d4", WorkContinuation.KEEP);
        String kept = enqueue(engine, request(TrialNudges$NudgeWorker.class, HOUR, null), "teste_d4", WorkContinuation.KEEP);
        assertEquals(Collections.singletonList(first), idsFor(dao, "teste_d4"));
        assertNull(off(() -> dao.getWorkSpec(kept)));

        String replacing = enqueue(engine, request(TrialNudges$NudgeWorker.class, HOUR, null), "teste_d4", WorkContinuation.REPLACE);
        assertEquals(Collections.singletonList(replacing), idsFor(dao, "teste_d4"));
        assertNull(off(() -> dao.getWorkSpec(first)));
        assertTrue(jobsFor(app, first).isEmpty());
        assertEquals(1, jobsFor(app, replacing).size());

        idleFor(Duration.ofHours(1).plusMinutes(1));
        await("the new one to run", () -> Integer.valueOf(WorkSpec.SUCCEEDED).equals(dao.getState(replacing)));
        // Finished work does not block KEEP.
        String after = enqueue(engine, request(TrialNudges$NudgeWorker.class, HOUR, null), "teste_d4", WorkContinuation.KEEP);
        assertEquals(Collections.singletonList(after), idsFor(dao, "teste_d4"));
    }

    /** Runs until the engine stops it, or at once when finish is set. */
    public static final class StoppableWorker extends Worker {
        static volatile boolean finish;
        static final AtomicInteger runs = new AtomicInteger();

        public StoppableWorker(Context context, WorkerParameters params) {
            super(context, params);
        }

        @Override
        public WorkResult doWork() {
            runs.incrementAndGet();
            try {
                while (!finish && !this.stopped) {
                    Thread.sleep(5);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return new WorkResult();
        }
    }

    // ---- helpers ----

    /** Android's part at process start (Robolectric installs no providers): the start-up provider. */
    private static WorkEngine startUp() {
        // A new process has no engine yet; another test class may have left one in the static.
        WorkEngine.instance = null;
        Robolectric.setupContentProvider(InitializationProvider.class, "com.minenia.app.androidx-startup");
        assertNotNull("the start-up initializer creates the engine", WorkEngine.instance);
        return WorkEngine.instance;
    }

    private WorkEngine newEngine() {
        Application app = RuntimeEnvironment.getApplication();
        WorkEngine engine = new WorkEngine(app, new Configuration2(), WorkDatabase.create(app, true));
        engines.add(engine);
        return engine;
    }

    private static WorkSpecEntry request(Class worker, long delayMs, WorkConstraints constraints) {
        WorkBuilder builder = new WorkBuilder(worker);
        ((WorkSpec) builder.second).initialDelay = delayMs;
        if (constraints != null) {
            ((WorkSpec) builder.second).constraints = constraints;
        }
        return builder.buildWorkRequest();
    }

    private static String enqueue(WorkEngine engine, WorkSpecEntry request, String name, int policy) throws Exception {
        new WorkContinuation(engine, name, policy, SupportUtils.singletonList(request)).enqueue();
        drain(engine);
        return request.id.toString();
    }

    /** Waits until the engine's task thread has done everything handed to it so far. */
    private static void drain(WorkEngine engine) throws Exception {
        for (int i = 0; i < 2; i++) {
            CountDownLatch done = new CountDownLatch(1);
            engine.taskExecutor.execute(done::countDown);
            if (!done.await(10, TimeUnit.SECONDS)) {
                fail("the task thread did not get through");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** The engine queries the database only off the main thread. */
    private static <T> T off(Callable<T> call) throws Exception {
        ExecutorService thread = Executors.newSingleThreadExecutor();
        try {
            return thread.submit(call).get(10, TimeUnit.SECONDS);
        } finally {
            thread.shutdownNow();
        }
    }

    private static void await(String what, Callable<Boolean> condition) throws Exception {
        // Counted, not timed: this class is instrumented, so its clock stands still while it waits.
        for (int tries = 0; !off(condition); tries++) {
            if (tries > 1000) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static List<String> idsFor(WorkSpecDao dao, String name) throws Exception {
        List<String> ids = new ArrayList<>();
        for (Object entry : off(() -> dao.getWorkSpecIdAndStatesForName(name))) {
            ids.add((String) ((Pair) entry).first);
        }
        return ids;
    }

    private static String onlyIdFor(WorkSpecDao dao, String name) throws Exception {
        List<String> ids = idsFor(dao, name);
        assertEquals(name, 1, ids.size());
        return ids.get(0);
    }

    private static List<JobInfo> jobsFor(Context context, String... ids) {
        List<String> wanted = java.util.Arrays.asList(ids);
        List<JobInfo> jobs = new ArrayList<>();
        for (JobInfo job : context.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            if (wanted.contains(job.getExtras().getString("EXTRA_WORK_SPEC_ID"))) {
                jobs.add(job);
            }
        }
        return jobs;
    }

    private static List<Notification> notifications(Context context) {
        return shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private static void battery(Context context, int status) {
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
    }
}
