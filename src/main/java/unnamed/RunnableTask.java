/*
 * Runnable that does one of three jobs by kind: delivering a count and payload to a PendingResult
 * callback, reading recognized codes from a CSV file in the background, or applying them on the UI
 * thread. Kind 1 ends by posting a kind-2 task with the same count, so the two run as a pair.
 */
package unnamed;

import com.minenia.ui.LearnActivity;

import java.io.Serializable;
import java.util.Set;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int count;

    public RunnableTask(PendingResult target, int count, Serializable payload) {
        this.kind = 0;
        this.target = target;
        this.count = count;
        this.payload = payload;
    }

    public RunnableTask(LearnActivity activity, Object payload, int count, int kind) {
        this.kind = kind;
        this.target = activity;
        this.payload = payload;
        this.count = count;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((PendingResult) this.target).callback.deliver(this.count, (Serializable) this.payload);
                return;
            case 1: {
                CsvRecorder csvRecorder = (CsvRecorder) this.payload;
                Object result;
                try {
                    result = LinesKt.toSet(LinesKt.filterNotNull(LinesKt.map(CollectionUtils2.asSequence(FileUtils.readLines(csvRecorder.file)), new ConversionFunction(16))));
                } catch (Throwable th) {
                    result = CoreUtils.createFailure(th);
                }
                EmptySet emptySet = EmptySet.INSTANCE;
                // Any read or parse failure yields an empty set, which the kind-2 step treats as
                // nothing kept.
                Set recognized = (Set) (result instanceof ResultFailure ? emptySet : result);
                LearnActivity activity;
                (activity = (LearnActivity) this.target).runOnUiThread(new RunnableTask(activity, recognized, this.count, 2));
                return;
            }
            default: {
                LearnActivity activity2 = (LearnActivity) this.target;
                Set recognized = (Set) this.payload;
                int total = this.count;
                DashboardStore.INSTANCE.getLogger(activity2).log("Aprendizado: reconhecimento manteve " + recognized.size() + " de " + total + " blocos");
                // An empty set clears the exclusions to null rather than storing an empty set.
                DashboardStore.excludedCodes = recognized.isEmpty() ? null : recognized;
                int n = recognized.size();
                Integer count = n;
                // Example: keeping 3 codes of 10 logs 3 de 10 and starts the scan with 3; keeping
                // none passes null.
                activity2.startScan(null, n <= 0 ? null : count);
                return;
            }
        }
    }
}
