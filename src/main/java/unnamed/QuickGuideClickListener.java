/*
 * Click handler for the quick guide screen, whose behavior is fixed by the action code given at
 * construction. Action 0 marks the guide as seen in shared preferences and closes the activity.
 * Action 1 opens the pro dialog. Any other code advances one slide; on the last slide it instead
 * marks the guide seen and closes, just like action 0.
 */
package unnamed;

import android.view.View;

import com.minenia.ui.QuickGuideActivity;

public final class QuickGuideClickListener implements View.OnClickListener {
    public final QuickGuideActivity activity;
    public final int action;

    public QuickGuideClickListener(QuickGuideActivity quickGuideActivity, int i) {
        this.action = i;
        this.activity = quickGuideActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The "minenia" file and "guide_seen" key must match wherever the guide state is
                // read. apply() writes asynchronously.
                this.activity.getSharedPreferences("minenia", 0).edit().putBoolean("guide_seen", true).apply();
                this.activity.finish();
                return;
            case 1:
                CarProfileManager.showProDialog(this.activity, null, new ConfigurableTask(5, this.activity));
                return;
            default:
                // pageIndex is compared with the last slide index, so with 5 slides indices 0 to 3
                // advance and index 4 ends the guide.
                if (this.activity.pageIndex < ArrayUtils.lastIndex(this.activity.slides)) {
                    QuickGuideActivity quickGuideActivity2 = this.activity;
                    quickGuideActivity2.pageIndex = quickGuideActivity2.pageIndex + 1;
                    // The screen is redrawn only after the index has moved, so it shows the new
                    // slide.
                    this.activity.updatePage();
                    return;
                }
                this.activity.getSharedPreferences("minenia", 0).edit().putBoolean("guide_seen", true).apply();
                this.activity.finish();
                return;
        }
    }
}
