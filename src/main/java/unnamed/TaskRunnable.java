package unnamed;

import android.view.View;

/**
 * Repeating UI tick posted on a view while it is attached. Kind 7: the header bar's clock and
 * connection status, redrawn every second; the view removes it on detach.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final View view;

    public TaskRunnable(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        this.view.invalidate();
        this.view.postDelayed(this, 1000L);
    }
}
