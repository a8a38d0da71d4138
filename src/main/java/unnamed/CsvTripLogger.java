/*
 * Serves two separate roles, chosen by constructor, and each field holds a different type in each
 * role. Built with a folder, it appends numeric readings to a semicolon-separated CSV trip file.
 * writeRows throttles to one row per second, opens the file on first use, and keeps the columns
 * fixed for as long as that file stays open. Built with a HandlerHolder, it posts one delayed
 * runnable per token on the handler. schedule replaces any runnable already pending for the same
 * token, and cancel removes it.
 */
package unnamed;

import kotlin.text.Charsets;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class CsvTripLogger {
	/**
	 * Either the output folder (File) or the HandlerHolder whose handler runs the scheduled tasks.
	 */
	public final Object host;
	/**
	 * When logging, this is the totalMillis of the last accepted row. When scheduling, it is the
	 * postDelayed delay.
	 */
	public long lastFlushMillis;
	/**
	 * When logging, this is the list of column ids fixed by the header. When scheduling, it is the
	 * monitor guarding pendingTasks.
	 */
	public Object lock;
	/**
	 * Either the row timestamp format or the token-to-runnable map of pending tasks.
	 */
	public final Object pendingTasks;
	/**
	 * Either the open BufferedWriter, null until the first accepted row, or the WorkStarter.
	 */
	public Object writer;

    /**
     * Logging role; lastFlushMillis starts at 0, so a first call with totalMillis below 1000 is
     * dropped.
     */
    public CsvTripLogger(File folder) {
        this.host = folder;
        EmptyList empty = EmptyList.INSTANCE;
        this.lock = empty;
        this.pendingTasks = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }

	/**
	 * The map is changed under the lock, but removeCallbacks runs outside it. A token that is not
	 * pending changes nothing.
	 */
	public void cancel(Token token) {
		AppHelper.checkNotNullParameter(token, "token");
		Runnable runnable;
		synchronized (this.lock) {
			LinkedHashMap map = (LinkedHashMap) this.pendingTasks;
			runnable = (Runnable) map.remove(token);
		}
		if (runnable != null) {
			((HandlerHolder) this.host).handler.removeCallbacks(runnable);
		}
	}

	/**
	 * Close failures are swallowed. Clearing writer makes the next accepted row open a new file
	 * with a new header.
	 */
	public void close() {
		try {
			BufferedWriter writer = (BufferedWriter) this.writer;
			if (writer != null) {
				writer.close();
			}
		} catch (Throwable e) {
			CoreUtils.createFailure(e);
		}
		this.writer = null;
	}

	public void schedule(Token token) {
		AppHelper.checkNotNullParameter(token, "token");
        TokenRunnable runnable = new TokenRunnable(this, 3, token);

        Runnable runnable2;
        synchronized (this.lock) {
            LinkedHashMap map = (LinkedHashMap) this.pendingTasks;
            // put returns the runnable this token already had, and unposting it leaves only the
            // newest runnable due.
            runnable2 = (Runnable) map.put(token, runnable);
        }
        if (runnable2 != null) {
            ((HandlerHolder) this.host).handler.removeCallbacks(runnable2);
        }

        HandlerHolder host = (HandlerHolder) this.host;
        long lastFlush = this.lastFlushMillis;
        // In the scheduling role this delay is 90 minutes, which is 5,400,000 ms.
        host.handler.postDelayed(runnable, lastFlush);
	}

	public void writeRows(ArrayList rows, long totalMillis) {
		// At most one row per second
		if (totalMillis - this.lastFlushMillis < 1000L) return;
		// The timestamp is taken before filtering, so a call that writes nothing still uses up the
		// slot. For example, calls at 10000 and then 10700 leave the second dropped, while one at
		// 11000 is accepted.
		this.lastFlushMillis = totalMillis;

        ArrayList filtered = new ArrayList();
        Iterator iterator = rows.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // Only readings whose value is a NumberValue are logged.
            if (((Reading) next).value instanceof NumberValue) {
                filtered.add(next);
            }
        }
        // Without numeric readings no file is created and nothing is written.
        if (filtered.isEmpty()) return;

		BufferedWriter writer = (BufferedWriter) this.writer;
		if (writer == null) {
			BufferedWriter writer2;
			File dir = (File) this.host;
            Object lazy;
			try {
                dir.mkdirs();
                File[] files = dir.listFiles(new DashboardFileFilter(6));
                if (files != null) {
                    List sorted = Lists.sortedWith(files, new FieldComparator(21));
                    // After sorting with FieldComparator(21), the first 29 files are kept and
                    // every file after them is deleted before the new one is created.
                    List toDelete = CollectionUtils2.drop(sorted, 29);
                    for (File f : (Iterable<File>) toDelete) {
                        f.delete();
                    }
                }

                ArrayList selectedIds = new ArrayList(CollectionSizes.collectionSizeOrDefault(filtered, 10));
                Iterator iterator3 = filtered.iterator();
                while (iterator3.hasNext()) {
                    selectedIds.add(((Reading) iterator3.next()).pid.id);
                }
                // The column order is frozen here. Later rows follow these ids even if the set of
                // readings changes, until close.
                this.lock = selectedIds;

                // The name carries the start time to the minute.
                File csvFile = new File(dir, "viagem-" + new SimpleDateFormat("yyyyMMdd-HHmm", Locale.US).format(new Date()) + ".csv");
                Charset charset = Charsets.UTF_8;
                BufferedWriter newWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(csvFile), charset), 8192);
				lazy = newWriter;
                StringBuilder headerBuilder = new StringBuilder();
                headerBuilder.append("hora;");
                // The header is "hora;" followed by one label per reading, built with
                // ValueMapper(6) and joined by ';'.
                headerBuilder.append(CollectionUtils2.joinToString(filtered, ";", null, null, new ValueMapper(6), 30));
                headerBuilder.append('\n');
                newWriter.write(headerBuilder.toString());
                // writer is assigned only after the header is written, so any failure leaves it
                // null.
                this.writer = newWriter;
            } catch (Throwable e) {
                lazy = CoreUtils.createFailure(e);
            }
			// Any failure in the block lands here as a ResultFailure, which becomes null. The row
			// is then skipped and the next accepted call tries to open again.
			if (lazy instanceof ResultFailure) {
				lazy = null;
			}
            writer2 = (BufferedWriter) lazy;
			writer = writer2;
			if (writer == null) {
				return;
			}
		}

		int capacity;
		capacity = AppHelper.mapCapacity(CollectionSizes.collectionSizeOrDefault(filtered, 10));
		if (capacity < 16) {
			// The map never starts below 16 buckets.
			capacity = 16;
		}
        LinkedHashMap map = new LinkedHashMap(capacity);
		Iterator iterator2 = filtered.iterator();
		while (iterator2.hasNext()) {
			Object element = iterator2.next();
			// If two readings share an id, the later one wins.
			map.put(((Reading) element).pid.id, element);
		}
        // Each header id is turned into a cell by ActionLambda(17, map), which is given this
        // call's readings keyed by id.
        String line = CollectionUtils2.joinToString((Iterable) this.lock, ";", null, null, new ActionLambda(17, map), 30);

		try {
			StringBuilder sb = new StringBuilder();
			SimpleDateFormat format = (SimpleDateFormat) this.pendingTasks;
			// The timestamp comes from the wall clock, not from totalMillis.
			sb.append(format.format(new Date(System.currentTimeMillis())));
			sb.append(';');
			sb.append(line);
			sb.append('\n');
			writer.write(sb.toString());
			// Flushing every row puts it in the file without waiting for close.
			writer.flush();
		} catch (Throwable e) {
			// Write failures are dropped, and the writer stays in use for later rows.
			CoreUtils.createFailure(e);
		}
	}

	/**
	 * Scheduling role: a 90-minute delay, a private monitor, and an insertion-ordered map of
	 * pending tasks.
	 */
	public CsvTripLogger(HandlerHolder runnableScheduler, WorkStarter workStarter) {
		AppHelper.checkNotNullParameter(runnableScheduler, "runnableScheduler");
		long duration = TimeUnit.MINUTES.toMillis(90L);
		this.host = runnableScheduler;
		this.writer = workStarter;
		this.lastFlushMillis = duration;
		this.lock = new Object();
		this.pendingTasks = new LinkedHashMap();
	}
}
