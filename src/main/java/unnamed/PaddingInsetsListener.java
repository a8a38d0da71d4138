/*
 * Pads a view by the system insets plus fixed extra margins on each side whenever insets are
 * applied, and returns the insets unchanged.
 */
package unnamed;

import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

public final class PaddingInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int extraLeft, extraTop, extraRight, extraBottom;

    public PaddingInsetsListener(int extraLeft, int extraTop, int extraRight, int extraBottom) {
        this.extraLeft = extraLeft;
        this.extraTop = extraTop;
        this.extraRight = extraRight;
        this.extraBottom = extraBottom;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        AppHelper.checkNotNullParameter(v, "v");
        AppHelper.checkNotNullParameter(insets, "insets");
        // API 30+ combines system-bar and display-cutout insets, so content also clears a cutout;
        // older versions use the system-window insets.
        if (Build.VERSION.SDK_INT >= 30) {
            Insets systemInsets = insets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
            AppHelper.checkNotNullExpressionValue(systemInsets, "getInsets(...)");
            // Example: extraTop 8 with a 24 px status bar gives top padding 32.
            v.setPadding(this.extraLeft + systemInsets.left, this.extraTop + systemInsets.top, this.extraRight + systemInsets.right, this.extraBottom + systemInsets.bottom);
            return insets;
        }
        v.setPadding(insets.getSystemWindowInsetLeft() + this.extraLeft, insets.getSystemWindowInsetTop() + this.extraTop, insets.getSystemWindowInsetRight() + this.extraRight, insets.getSystemWindowInsetBottom() + this.extraBottom);
        return insets;
    }
}
