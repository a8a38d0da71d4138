/*
 * Writes a continuation chain's work specs into the database and reports whether anything must be
 * scheduled. enqueueContinuation recurses into parents not yet enqueued before writing its own
 * work, so prerequisites exist before their dependents, and marks each continuation enqueued so it
 * is written once. enqueueWorkWithPrerequisites picks each spec's starting state from its
 * prerequisites' stored states, applies the unique-name policy, then inserts specs, dependency
 * rows, tags and names through the DAOs. enqueueRecursively is a separate limit check that counts
 * content-URI work the same recursive way.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Writes a continuation's work into the database (EnqueueRunnable's part). The caller
 * (ConfigurableTask 8) holds the transaction and schedules afterwards when told to.
 */
public abstract class Enqueuer {
    public static final String TAG = Logger2.tagWithPrefix("EnqueueRunnable");

    /**
     * Walks the continuation and, recursively, its parents, and refuses work with content URI
     * triggers beyond the configured limit (JobScheduler would refuse it later).
     */
    public static void enqueueRecursively(WorkDatabase database, Configuration2 configuration, WorkContinuation continuation) {
        // Counts only the work this call would add, including parents not yet enqueued; when that
        // is zero the database is not queried at all.
        int added = countContentUriWork(continuation);
        if (added == 0) {
            return;
        }
        int existing = database.workSpecDao().countNonFinishedContentUriTriggerWorkers();
        int limit = configuration.contentUriTriggerWorkersLimit;
        // With limit 8 and 6 already enqueued, adding 3 gives 9 > 8 and throws, while adding 2
        // gives exactly 8 and passes.
        if (existing + added > limit) {
            throw new IllegalArgumentException("Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: "
                    + limit + ";\nalready enqueued count: " + existing + ";\ncurrent enqueue operation count: " + added + ".");
        }
    }

    public static int countContentUriWork(WorkContinuation continuation) {
        int count = 0;
        for (Object parent : continuation.parents) {
            WorkContinuation p = (WorkContinuation) parent;
            // Parents already enqueued have their work stored already, so counting it here would
            // count it twice.
            if (!p.enqueued) {
                count += countContentUriWork(p);
            }
        }
        for (Object item : continuation.work) {
            if (((WorkSpecEntry) item).workSpec.constraints.hasContentUriTriggers()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Enqueues the parents not yet enqueued, then this continuation's own work; true when new work
     * can run and so must be scheduled.
     */
    public static boolean enqueueContinuation(WorkContinuation continuation) {
        boolean needsScheduling = false;
        for (Object parent : continuation.parents) {
            WorkContinuation p = (WorkContinuation) parent;
            if (p.enqueued) {
                // Only a warning: the parent's work is not written again and adds nothing to
                // needsScheduling.
                Logger2.get().warn(TAG, "Already enqueued work ids (" + String.join(", ", p.k) + ")");
            } else {
                // Parents go first, so the ids this continuation depends on are stored before its
                // own work refers to them.
                needsScheduling |= enqueueContinuation(p);
            }
        }
        HashSet prerequisites = WorkContinuation.prerequisitesFor(continuation);
        needsScheduling |= enqueueWorkWithPrerequisites(continuation.engine, continuation.work, prerequisites, continuation.name, continuation.policy);
        // Set after the work is written, so a continuation reached again through another child is
        // only warned about.
        continuation.enqueued = true;
        if (needsScheduling) {
            continuation.engine.enableRescheduleReceiver();
        }
        return needsScheduling;
    }

    public static boolean enqueueWorkWithPrerequisites(WorkEngine engine, List work, Set prerequisiteIds, String name, int policy) {
        long now = System.currentTimeMillis();
        WorkDatabase database = engine.database;
        WorkSpecDao dao = database.workSpecDao();
        boolean needsScheduling = false;
        // A null set and an empty set both mean the work has no prerequisites.
        boolean hasPrerequisites = prerequisiteIds != null && !prerequisiteIds.isEmpty();
        boolean allPrerequisitesSucceeded = true;
        boolean hasFailedPrerequisites = false;
        boolean hasCancelledPrerequisites = false;
        if (hasPrerequisites) {
            for (Object item : prerequisiteIds) {
                String id = (String) item;
                Integer state = dao.getState(id);
                if (state == null) {
                    Logger2.get().error(TAG, "Prerequisite " + id + " doesn't exist; not enqueuing", null);
                    // A missing prerequisite stops the whole call before anything is inserted, so
                    // nothing is half-enqueued.
                    return false;
                }
                // Combined over every prerequisite: states SUCCEEDED and FAILED give
                // allPrerequisitesSucceeded false and hasFailedPrerequisites true, so the new work
                // is stored as FAILED.
                allPrerequisitesSucceeded &= state == WorkSpec.SUCCEEDED;
                hasFailedPrerequisites |= state == WorkSpec.FAILED;
                hasCancelledPrerequisites |= state == WorkSpec.CANCELLED;
            }
        }
        // The name policy runs only without explicit prerequisites; the append recursion passes a
        // null name, so it is not applied a second time.
        if (name != null && !hasPrerequisites) {
            List existing = dao.getWorkSpecIdAndStatesForName(name);
            if (!existing.isEmpty()) {
                if (policy == WorkContinuation.APPEND || policy == WorkContinuation.APPEND_OR_REPLACE) {
                    // The new work runs after the existing work of that name.
                    HashSet newPrerequisites = new HashSet();
                    boolean allFinished = true;
                    for (Object entry : existing) {
                        Pair idAndState = (Pair) entry;
                        int state = (Integer) idAndState.second;
                        if (!WorkSpec.isFinished(state)) {
                            allFinished = false;
                        }
                        newPrerequisites.add(idAndState.first);
                    }
                    // When every existing spec of the name is finished, the old specs are deleted
                    // and the cleared set lets control fall through to insert the new work with no
                    // prerequisites.
                    if (policy == WorkContinuation.APPEND_OR_REPLACE && allFinished) {
                        for (Object entry : existing) {
                            dao.deleteWorkSpec((String) ((Pair) entry).first);
                        }
                        newPrerequisites.clear();
                    }
                    if (!newPrerequisites.isEmpty()) {
                        // The non-short-circuit | makes insertNames run even when the recursive
                        // call returns true; insertNames returns false, so only the recursive call
                        // decides the result.
                        return enqueueWorkWithPrerequisites(engine, work, newPrerequisites, null, policy) | insertNames(dao, work, name);
                    }
                } else {
                    if (policy == WorkContinuation.KEEP) {
                        for (Object entry : existing) {
                            int state = (Integer) ((Pair) entry).second;
                            if (state == WorkSpec.ENQUEUED || state == WorkSpec.RUNNING) {
                                // Unfinished work of that name is kept and the new work dropped.
                                return false;
                            }
                        }
                    }
                    // REPLACE (or KEEP over finished work): the old work goes.
                    for (Object entry : existing) {
                        // All specs are cancelled before any is deleted.
                        engine.cancelWorkById((String) ((Pair) entry).first);
                    }
                    for (Object entry : existing) {
                        dao.deleteWorkSpec((String) ((Pair) entry).first);
                    }
                    // Replacement asks for scheduling even when every new spec ends up blocked.
                    needsScheduling = true;
                }
            }
        }
        for (Object item : work) {
            WorkSpecEntry request = (WorkSpecEntry) item;
            WorkSpec spec = request.workSpec;
            if (hasPrerequisites && !allPrerequisitesSucceeded) {
                // FAILED wins over CANCELLED, which wins over BLOCKED: prerequisites CANCELLED and
                // RUNNING give CANCELLED, while SUCCEEDED and RUNNING give BLOCKED.
                spec.state = hasFailedPrerequisites ? WorkSpec.FAILED : hasCancelledPrerequisites ? WorkSpec.CANCELLED : WorkSpec.BLOCKED;
            } else {
                // Only work that may run now gets an enqueue time.
                spec.lastEnqueueTime = now;
            }
            if (spec.state == WorkSpec.ENQUEUED) {
                needsScheduling = true;
            }
            dao.insertWorkSpec(spec);
            if (hasPrerequisites) {
                // One dependency row per spec and prerequisite, so 2 specs with 3 prerequisites
                // give 6 rows.
                for (Object prerequisite : prerequisiteIds) {
                    dao.insertDependency(new Prerequisite(spec.id, (String) prerequisite));
                }
            }
            InsertAdapter tags = (InsertAdapter) database.tagDao().source;
            for (Object tag : request.tags) {
                // Each tag is stored as a (tag, spec id) pair.
                tags.insert(new Pair(tag, spec.id));
            }
        }
        if (name != null) {
            // Names are inserted after every spec of the name is in place.
            insertNames(dao, work, name);
        }
        return needsScheduling;
    }

    /**
     * Always returns false, so or-ing it into a result leaves that result unchanged.
     */
    public static boolean insertNames(WorkSpecDao dao, List work, String name) {
        for (Object item : work) {
            dao.insertName(name, ((WorkSpecEntry) item).id.toString());
        }
        return false;
    }
}
