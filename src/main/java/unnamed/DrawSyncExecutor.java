/*
 * Executor that holds one pending command and runs it from the decor view's OnDrawListener
 * callback. execute either forces a redraw, when the listener is registered, or posts a
 * DelayedRunnable on the next animation frame. Removal of the listener is posted to run after
 * onDraw rather than done inside it, because ViewTreeObserver does not allow removing an
 * OnDrawListener while draw listeners are being dispatched.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;

// Runs submitted commands on the next draw of the activity's decor view and
// removes its draw listener once the state reports done or the deadline has passed.
public final class DrawSyncExecutor implements Executor, ViewTreeObserver.OnDrawListener, Runnable {
    public final androidx.activity.ComponentActivity activity;
    /**
     * Set ten seconds after construction on the uptime clock. After that, a draw with no command
     * pending unregisters the listener.
     */
    public final long deadlineMillis;
    /**
     * Only one command is held at a time, so a second execute before the next draw replaces the
     * first.
     */
    public Runnable pendingCommand;
    /**
     * Guards against adding the listener twice. It is set back to false before each posted
     * removal.
     */
    public boolean registered;

    public DrawSyncExecutor(androidx.activity.ComponentActivity activity) {
        this.activity = activity;
        this.deadlineMillis = SystemClock.uptimeMillis() + 10000;
    }

    public final void registerDrawListener(View view) {
        if (this.registered) {
            return;
        }
        this.registered = true;
        view.getViewTreeObserver().addOnDrawListener(this);
    }

    @Override
    public final void execute(Runnable runnable) {
        this.pendingCommand = runnable;
        View decorView = this.activity.getWindow().getDecorView();
        boolean listenerRegistered = this.registered;
        if (listenerRegistered) {
            // invalidate may only be called on the main thread. Other threads use postInvalidate
            // to ask for the same redraw.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate();
                return;
            }
            decorView.postInvalidate();
        } else {
            final int i = 2;
            Runnable source = new DelayedRunnable(i, this);
            // When no listener is registered yet, there is nothing to trigger by invalidating. The
            // command is instead handed to a DelayedRunnable with code 2 on the next animation
            // frame.
            decorView.postOnAnimation(source);
        }
    }

    @Override
    public final void onDraw() {
        boolean isResumed;
        Runnable runnable = this.pendingCommand;
        if (runnable != null) {
            runnable.run();
            this.pendingCommand = null;
            ResumeState resumeState = this.activity.fullyDrawnState;
            // The resumed flag is read under the state's own lock because other threads may write
            // it.
            synchronized (resumeState.lock) {
                isResumed = resumeState.resumed;
            }
            // When the state is not resumed, the listener stays registered and later draws keep
            // running commands.
            if (isResumed) {
                this.registered = false;
                this.activity.getWindow().getDecorView().post(this);
            }
        } else if (SystemClock.uptimeMillis() <= this.deadlineMillis) {
        } else {
            this.registered = false;
            this.activity.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public final void run() {
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
