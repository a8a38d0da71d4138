package unnamed;

import com.minenia.ui.DashboardActivity;

/**
 * Activates a licence key off the UI thread (the check may reach the licence server), then hands
 * the result to the activity on the UI thread through DispatchRunnable 20.
 */
public final class DashboardRunnable implements Runnable {
    public final DashboardActivity activity;
    public final String code;
    public final int kind;

    public DashboardRunnable(DashboardActivity activity, String code, int kind) {
        this.activity = activity;
        this.code = code;
        this.kind = kind;
    }

    @Override
    public final void run() {
        FormattedText license = AppHelper.activateLicense(this.activity, this.code);
        this.activity.runOnUiThread(new DispatchRunnable(this.activity, 20, license));
    }
}
