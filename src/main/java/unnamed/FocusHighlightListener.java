/*
 * Recolors a RefuelActivity input box whenever its focus changes. On each change a new
 * GradientDrawable is built through the activity's buildBackground helper, and the box's
 * background is replaced with it.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.minenia.ui.RefuelActivity;

// Highlights the input box border while it has focus.
public final class FocusHighlightListener implements View.OnFocusChangeListener {
    public final LinearLayout box;
    public final RefuelActivity activity;

    public FocusHighlightListener(LinearLayout linearLayout, RefuelActivity refuelActivity) {
        this.box = linearLayout;
        this.activity = refuelActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // With focus, the amber color is passed as the border color. Without focus, null is
        // passed, so the box keeps only the dark fill.
        GradientDrawable gradientDrawableBuildBackground = RefuelActivity.buildBackground(this.activity, RefuelActivity.darkBackgroundColor(), hasFocus ? Integer.valueOf(RefuelActivity.amberColor()) : null, 0, 4);
        this.box.setBackground(gradientDrawableBuildBackground);
    }
}
