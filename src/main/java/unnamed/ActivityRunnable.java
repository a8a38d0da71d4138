package unnamed;

import android.view.View;

import com.minenia.ui.DashboardActivity;

/**
 * Delayed work on the dashboard. Mode 8 runs shortly after a media command, once the player has
 * had time to change state, and redraws the panel so the media tile shows the new state.
 */
public final class ActivityRunnable implements Runnable {
    public final DashboardActivity activity;
    public final int mode;

    public ActivityRunnable(DashboardActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (this.mode == 8) {
            View panel = this.activity.dashboardView;
            if (panel != null && !this.activity.isFinishing()) {
                panel.invalidate();
            }
        }
    }
}
