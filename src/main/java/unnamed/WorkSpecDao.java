/*
 * Gives typed access to the workspec table and to the workname, dependency, SystemIdInfo and
 * Preference tables. Writes go through insert adapters and statement objects created once in the
 * constructor. Each read builds an SqlQuery, binds arguments from index 1, runs it, and closes the
 * cursor and releases the query in a finally block. querySpecs turns rows into WorkSpec objects
 * through readSpec, and the scheduling queries order results by last_enqueue_time. nextJobId does
 * its read and its write in one transaction.
 */
package unnamed;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the workspec table and the tables that hang off it (names, dependencies,
 * scheduler ids). The one-letter methods are the names the copies call: j marks a spec scheduled,
 * d, c and b list the specs that schedulers should get.
 */
public final class WorkSpecDao {
    /** The most specs the unlimited (in-process) scheduler gets at once. */
    public static final int MAX_GREEDY_SCHEDULER_LIMIT = 200;

    public final WorkDatabase database;
    public final InsertAdapter specInserter;
    public final InsertAdapter nameInserter;
    public final InsertAdapter dependencyInserter;
    public final InsertAdapter systemIdInserter;
    /** resetScheduledState: every unfinished spec counts as not yet given to a scheduler. */
    public final SqlStatement m;
    public final SqlStatement delete;
    public final SqlStatement setState;
    public final SqlStatement setOutput;
    public final SqlStatement setLastEnqueueTime;
    public final SqlStatement incrementRunAttempt;
    public final SqlStatement markScheduled;
    public final SqlStatement resetRunning;
    public final SqlStatement setStopReason;
    public final SqlStatement deleteSystemIds;

    public WorkSpecDao(WorkDatabase database) {
        this.database = database;
        // Each adapter and statement is built once here and reused, so the write methods below
        // only bind arguments and execute.
        this.specInserter = new InsertAdapter(database, 0);
        this.nameInserter = new InsertAdapter(database, 7);
        this.dependencyInserter = new InsertAdapter(database, 8);
        this.systemIdInserter = new InsertAdapter(database, 9);
        this.m = new SqlStatement(database, 11);
        this.delete = new SqlStatement(database, 1);
        this.setState = new SqlStatement(database, 5);
        this.setOutput = new SqlStatement(database, 6);
        this.setLastEnqueueTime = new SqlStatement(database, 7);
        this.incrementRunAttempt = new SqlStatement(database, 8);
        this.markScheduled = new SqlStatement(database, 10);
        this.resetRunning = new SqlStatement(database, 12);
        this.setStopReason = new SqlStatement(database, 13);
        this.deleteSystemIds = new SqlStatement(database, 14);
    }

    public final void insertWorkSpec(WorkSpec spec) {
        this.specInserter.insert(spec);
    }

    public final void insertName(String name, String workSpecId) {
        // The pair holds the name first and the spec id second.
        this.nameInserter.insert(new Pair(name, workSpecId));
    }

    public final void insertDependency(Prerequisite dependency) {
        this.dependencyInserter.insert(dependency);
    }

    public final WorkSpec getWorkSpec(String id) {
        // Returns null when no row has this id; otherwise returns the first row read.
        ArrayList specs = querySpecs("SELECT * FROM workspec WHERE id=?", id);
        return specs.isEmpty() ? null : (WorkSpec) specs.get(0);
    }

    /** The stored state code, or null when no such spec exists. */
    public final Integer getState(String id) {
        // Reads the one column directly instead of building a whole WorkSpec through readSpec.
        SqlQuery query = SqlQuery.acquire(1, "SELECT state FROM workspec WHERE id=?");
        query.bindString(1, id);
        Cursor cursor = this.database.query(query);
        try {
            // Null covers both a missing row and a NULL column; WorkEngine.cancelWorkById relies
            // on this to leave unknown ids unchanged while still walking their dependents.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final int setState(int state, String id) {
        return this.setState.execute((long) state, id);
    }

    public final void setOutput(String id, WorkData output) {
        // toByteArray throws IllegalStateException when the output exceeds
        // WorkData.MAX_DATA_BYTES, so nothing is written for oversized output.
        this.setOutput.execute(output.toByteArray(), id);
    }

    public final void setLastEnqueueTime(String id, long time) {
        this.setLastEnqueueTime.execute(time, id);
    }

    public final void incrementWorkSpecRunAttemptCount(String id) {
        this.incrementRunAttempt.execute(id);
    }

    public final void setStopReason(String id, int reason) {
        this.setStopReason.execute((long) reason, id);
    }

    /** Work left RUNNING by a process that died is enqueued (and scheduled) again. */
    public final int resetRunningToEnqueued() {
        // WorkEngine runs this on the task thread before Schedulers.schedule, so the reset specs
        // are scheduled in the same pass.
        return this.resetRunning.execute();
    }

    public final void deleteWorkSpec(String id) {
        this.delete.execute(id);
    }

    /** Records when the spec was handed to the schedulers. */
    public final int markWorkSpecScheduled(String id, long startTime) {
        // Any startTime other than -1 takes the spec out of getEligibleWorkForScheduling and into
        // the count of specs the limited schedulers hold.
        return this.markScheduled.execute(startTime, id);
    }

    public final ArrayList getEligibleWorkForSchedulingWithContentUris() {
        // There is no LIMIT: every unscheduled enqueued spec with content URI triggers is
        // returned, oldest enqueue first.
        return querySpecs("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 AND LENGTH(content_uri_triggers)<>0 ORDER BY last_enqueue_time");
    }

    /**
     * Enqueued specs not yet scheduled, as many as the limited schedulers still have room for
     * (limit minus the specs they already hold).
     */
    public final ArrayList getEligibleWorkForScheduling(int schedulerLimit) {
        // The subquery computes the room left. With schedulerLimit 20 and 15 scheduled unfinished
        // specs without content URI triggers, at most 5 rows come back, oldest enqueue first. With
        // 25 held, MAX clamps −5 to 0 and nothing is returned. The limit is cast to long so that
        // querySpecs binds it as a number.
        return querySpecs("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT "
                + "(SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))",
                (long) schedulerLimit);
    }

    /** Every enqueued spec, scheduled or not. */
    public final ArrayList getAllEligibleWorkSpecsForScheduling() {
        // Unlike the query above, this ignores schedule_requested_at, so already-scheduled specs
        // come back too, capped at MAX_GREEDY_SCHEDULER_LIMIT.
        return querySpecs("SELECT * FROM workspec WHERE state=0 ORDER BY last_enqueue_time LIMIT ?", (long) MAX_GREEDY_SCHEDULER_LIMIT);
    }

    /** The specs of a unique work name, as (id, state) pairs. */
    public final ArrayList getWorkSpecIdAndStatesForName(String name) {
        SqlQuery query = SqlQuery.acquire(1, "SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");
        query.bindString(1, name);
        Cursor cursor = this.database.query(query);
        try {
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Rows come in no specified order; each pair holds the id and the state code.
                result.add(new Pair(cursor.getString(0), cursor.getInt(1)));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final boolean hasUnfinishedWork() {
        // The comparison yields 1 or 0, and queryLong maps a missing row to 0 as well, so the
        // result is false on an empty table.
        return queryLong("SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1") != 0;
    }

    public final int countNonFinishedContentUriTriggerWorkers() {
        return (int) queryLong("SELECT COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)");
    }

    /** Whether every prerequisite of the spec has succeeded (also true when it has none). */
    public final boolean hasCompletedAllPrerequisites(String id) {
        // The subquery only sees existing rows, so a prerequisite id with no workspec row does not
        // hold the spec back. The id is bound as a string, as queryLong requires.
        return queryLong("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)", id) != 0;
    }

    public final List getDependentWorkIds(String id) {
        // Returns direct dependents only; cancelWorkById walks the deeper levels with its own
        // deque.
        return queryStrings("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", id);
    }

    /** The outputs of the spec's prerequisites, which together become its input. */
    public final List getInputsFromPrerequisites(String id) {
        SqlQuery query = SqlQuery.acquire(1, "SELECT output FROM workspec WHERE id IN (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)");
        query.bindString(1, id);
        Cursor cursor = this.database.query(query);
        try {
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL or empty output blob reads as WorkData.EMPTY, so each prerequisite row
                // adds one element even without stored output.
                result.add(WorkData.fromByteArray(cursor.getBlob(0)));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /** The JobScheduler id given to this generation of the spec, or null. */
    public final Integer getSystemId(String id, int generation) {
        SqlQuery query = SqlQuery.acquire(2, "SELECT system_id FROM SystemIdInfo WHERE work_spec_id=? AND generation=?");
        query.bindString(1, id);
        // The generation is bound as a long; the result is null when no row matches and the first
        // row when several do.
        query.bindLong(2, generation);
        Cursor cursor = this.database.query(query);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final List getSystemIds(String id) {
        ArrayList ids = new ArrayList();
        for (Object value : queryStrings("SELECT system_id FROM SystemIdInfo WHERE work_spec_id=?", id)) {
            // SQLite returns an integer column as decimal text through getString, and parseInt
            // turns it back into an int.
            ids.add(Integer.parseInt((String) value));
        }
        return ids;
    }

    public final void insertSystemId(String id, int generation, int systemId) {
        // The triple holds the spec id, the generation and the system id, in that order.
        this.systemIdInserter.insert(new Triple(id, generation, systemId));
    }

    public final void removeSystemIds(String id) {
        this.deleteSystemIds.execute(id);
    }

    /**
     * The next JobScheduler id in [minId, maxId], kept in the Preference table so ids stay unique
     * across process restarts; after maxId it starts again at minId.
     */
    public final int nextJobId(int minId, int maxId) {
        int result;
        // The read and the write run in one transaction, so the stored value advances only if both
        // succeed.
        this.database.beginTransaction();
        try {
            // COALESCE gives 0 when the Preference row does not exist yet.
            long stored = queryLong("SELECT COALESCE((SELECT long_value FROM Preference WHERE `key`='next_job_scheduler_id'), 0)");
            // An out-of-range stored value restarts at minId: with range [1, 100], a fresh table
            // (0) yields 1, and a stored 250 also yields 1.
            result = stored < minId || stored > maxId ? minId : (int) stored;
            // Wraps after maxId: a stored 100 in range [1, 100] returns 100 and stores 1 for the
            // next call.
            long next = result == maxId ? minId : result + 1L;
            // execSQL binds next from the Object array as a Long.
            this.database.getDatabase().execSQL("INSERT OR REPLACE INTO Preference (`key`, long_value) VALUES ('next_job_scheduler_id', ?)", new Object[]{next});
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return result;
    }

    /**
     * Acquires a query sized to the argument count. Long arguments bind as numbers, and every
     * other argument is cast to String, so any other type throws ClassCastException.
     */
    public final ArrayList querySpecs(String sql, Object... args) {
        SqlQuery query = SqlQuery.acquire(args.length, sql);
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Long) {
                query.bindLong(i + 1, (Long) args[i]);
            } else {
                query.bindString(i + 1, (String) args[i]);
            }
        }
        Cursor cursor = this.database.query(query);
        try {
            // Each row becomes a WorkSpec through readSpec; the list keeps cursor order.
            ArrayList specs = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                specs.add(readSpec(cursor));
            }
            return specs;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final long queryLong(String sql, Object... args) {
        SqlQuery query = SqlQuery.acquire(args.length, sql);
        for (int i = 0; i < args.length; i++) {
            // Every argument is bound as a string, so callers pass only String values here.
            query.bindString(i + 1, (String) args[i]);
        }
        Cursor cursor = this.database.query(query);
        try {
            // A missing row reads as 0.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final List queryStrings(String sql, String arg) {
        SqlQuery query = SqlQuery.acquire(1, sql);
        // Exactly one string argument is bound, matching the single ? in each caller's SQL.
        query.bindString(1, arg);
        Cursor cursor = this.database.query(query);
        try {
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public static WorkSpec readSpec(Cursor c) {
        // Constraints are assembled first from their own columns, since the WorkSpec constructor
        // takes them as one object; getColumnIndexOrThrow throws IllegalArgumentException when a
        // column is missing.
        WorkConstraints constraints = new WorkConstraints(
                c.getInt(c.getColumnIndexOrThrow("required_network_type")),
                c.getInt(c.getColumnIndexOrThrow("requires_charging")) != 0,
                c.getInt(c.getColumnIndexOrThrow("requires_device_idle")) != 0,
                c.getInt(c.getColumnIndexOrThrow("requires_battery_not_low")) != 0,
                c.getInt(c.getColumnIndexOrThrow("requires_storage_not_low")) != 0,
                c.getLong(c.getColumnIndexOrThrow("trigger_content_update_delay")),
                c.getLong(c.getColumnIndexOrThrow("trigger_max_content_delay")),
                WorkConstraints.triggersFromBytes(c.getBlob(c.getColumnIndexOrThrow("content_uri_triggers"))));
        // trace_tag is tested for NULL so that a missing tag reaches the constructor as null.
        int traceColumn = c.getColumnIndexOrThrow("trace_tag");
        // Mask 0 keeps every value as read, including the state and the stored -1 markers.
        WorkSpec spec = new WorkSpec(
                c.getString(c.getColumnIndexOrThrow("id")),
                c.getInt(c.getColumnIndexOrThrow("state")),
                c.getString(c.getColumnIndexOrThrow("worker_class_name")),
                c.getString(c.getColumnIndexOrThrow("input_merger_class_name")),
                WorkData.fromByteArray(c.getBlob(c.getColumnIndexOrThrow("input"))),
                WorkData.fromByteArray(c.getBlob(c.getColumnIndexOrThrow("output"))),
                c.getLong(c.getColumnIndexOrThrow("initial_delay")),
                c.getLong(c.getColumnIndexOrThrow("interval_duration")),
                c.getLong(c.getColumnIndexOrThrow("flex_duration")),
                constraints,
                c.getInt(c.getColumnIndexOrThrow("run_attempt_count")),
                c.getInt(c.getColumnIndexOrThrow("backoff_policy")),
                c.getLong(c.getColumnIndexOrThrow("backoff_delay_duration")),
                c.getLong(c.getColumnIndexOrThrow("last_enqueue_time")),
                c.getLong(c.getColumnIndexOrThrow("minimum_retention_duration")),
                c.getLong(c.getColumnIndexOrThrow("schedule_requested_at")),
                c.getInt(c.getColumnIndexOrThrow("run_in_foreground")) != 0,
                c.getInt(c.getColumnIndexOrThrow("out_of_quota_policy")),
                c.getInt(c.getColumnIndexOrThrow("period_count")),
                c.getLong(c.getColumnIndexOrThrow("next_schedule_time_override")),
                c.getInt(c.getColumnIndexOrThrow("next_schedule_time_override_generation")),
                c.getInt(c.getColumnIndexOrThrow("stop_reason")),
                c.isNull(traceColumn) ? null : c.getString(traceColumn),
                0);
        // The constructor fixes generation at 0, so the stored generation has to be set after
        // construction.
        spec.generation = c.getInt(c.getColumnIndexOrThrow("generation"));
        return spec;
    }
}
