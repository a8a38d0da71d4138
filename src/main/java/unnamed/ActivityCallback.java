package unnamed;

import android.app.Activity;

/**
 * Runs after a Pro unlock started from a screen. Kind 5 (quick guide): the screen is rebuilt so
 * its Pro-only parts show as unlocked.
 */
public final class ActivityCallback implements Action {
    public final int kind;
    public final Activity activity;

    public ActivityCallback(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        if (!this.activity.isFinishing()) {
            this.activity.recreate();
        }
        return kotlin.Unit.INSTANCE;
    }
}
