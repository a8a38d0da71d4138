/*
 * Hands work specs to schedulers. Inside one database transaction it reads two eligible lists,
 * stamps each of their specs with the current time, merges them, and reads a third, all-eligible
 * list. After the commit, the merged list goes to every sink whose isClosed() is true, and the
 * all-eligible list goes to every sink whose isClosed() is false.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;

public abstract class Schedulers {
	public static final String TAG = Logger2.tagWithPrefix("Schedulers");

	public static void markScheduled(WorkSpecDao dao, FuelUi clock, ArrayList<WorkSpec> workSpecs) {
		if (workSpecs.size() > 0) {
			// getClass() throws if the clock is null; the time itself comes from
			// System.currentTimeMillis().
			clock.getClass();
			// One timestamp is read per call, so every spec in the batch is marked with the same
			// time.
			long scheduleStartMillis = System.currentTimeMillis();
			for (WorkSpec workSpec: workSpecs) {
				dao.markWorkSpecScheduled(workSpec.id, scheduleStartMillis);
			}
		}
	}

	public static void schedule(Configuration2 configuration, WorkDatabase workDatabase,
	                            List<ItemSink> schedulers) {
		if (schedulers == null || schedulers.size() == 0) {
			return;
		}

		ArrayList<WorkSpec> eligibleWorkSpecsForScheduling;
		ArrayList<WorkSpec> enqueuedWorkWithInitialDelay;
		ArrayList<WorkSpec> allEligibleWorkSpecs;
		WorkSpecDao workSpecDao = workDatabase.workSpecDao();
		// The finally block makes endTransaction() run even if a query or mark throws.
		// setTransactionSuccessful() is reached only when all of them succeed.
		workDatabase.beginTransaction();
		try {
			eligibleWorkSpecsForScheduling = workSpecDao.getEligibleWorkForSchedulingWithContentUris();
			markScheduled(workSpecDao, configuration.clock, eligibleWorkSpecsForScheduling);
			enqueuedWorkWithInitialDelay = workSpecDao.getEligibleWorkForScheduling(configuration.maxSchedulerLimit);
			markScheduled(workSpecDao, configuration.clock, enqueuedWorkWithInitialDelay);
			// The merged list is the limited list followed by the content-URI list.
			enqueuedWorkWithInitialDelay.addAll(eligibleWorkSpecsForScheduling);
			allEligibleWorkSpecs = workSpecDao.getAllEligibleWorkSpecsForScheduling();
			workDatabase.setTransactionSuccessful();
		} finally {
			workDatabase.endTransaction();
		}
		if (enqueuedWorkWithInitialDelay.size() > 0) {
			// The array is built once and shared by every matching sink.
			WorkSpec[] eligibleWorkSpecsArray = enqueuedWorkWithInitialDelay.toArray(
				new WorkSpec[enqueuedWorkWithInitialDelay.size()]);

			for (ItemSink scheduler : schedulers) {
				if (scheduler.isClosed()) {
					scheduler.addAll(eligibleWorkSpecsArray);
				}
			}
		}

		if (allEligibleWorkSpecs.size() > 0) {
			WorkSpec[] enqueuedWorkSpecsArray = allEligibleWorkSpecs.toArray(
				new WorkSpec[allEligibleWorkSpecs.size()]);

			for (ItemSink scheduler : schedulers) {
				if (!scheduler.isClosed()) {
					scheduler.addAll(enqueuedWorkSpecsArray);
				}
			}
		}
	}
}
