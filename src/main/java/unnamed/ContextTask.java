/*
 * Runnable whose mode selects the work: mode 0 hands a mode-1 copy to a new single-thread
 * executor, so any other mode runs AppHelper.installProfile off the calling thread.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ContextTask implements Runnable {
    public final int mode;

    public final Context context;

    public ContextTask(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // Core size 0, maximum 1 and an unbounded queue give one worker thread that ends
                // as soon as it is idle.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new ContextTask(this.context, 1));
                break;
            default:
                AppHelper.installProfile(this.context, new TaskExecutor(1), AppHelper.defaultUi, false);
                break;
        }
    }
}
