/*
 * Click listener that flips a shared expanded flag and redraws the container and label through
 * RefuelActivity.updateToggle. When the section has just been expanded, it posts a DelayedRunnable
 * with code 8 on the activity's scroll view, if there is one, so that step runs after this click
 * handler returns.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minenia.ui.RefuelActivity;

public final class RefuelToggleListener implements View.OnClickListener {
    public final RefuelToggleState state;
    public final RefuelActivity activity;
    public final LinearLayout container;
    public final TextView label;

    public RefuelToggleListener(RefuelToggleState toggle, RefuelActivity activity, LinearLayout container, TextView label) {
        this.state = toggle;
        this.activity = activity;
        this.container = container;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        RefuelToggleState toggle = this.state;
        toggle.expanded = !toggle.expanded;
        RefuelActivity.updateToggle(this.container, toggle, this.label);
        if (toggle.expanded) {
            RefuelActivity activity = this.activity;
            View scrollView = activity.scrollView;
            if (scrollView != null) {
                scrollView.post(new DelayedRunnable(8, activity));
            }
        }
    }
}
