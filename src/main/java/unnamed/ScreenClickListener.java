package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Tap on a navigation-bar tile. The tile of the screen already shown does nothing, except "Minhas
 * telas", which has no activity and always opens the picker.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final Screen screen;
    public final Activity activity;
    public final boolean selected;

    public ScreenClickListener(Screen screen, Activity activity, boolean selected) {
        this.screen = screen;
        this.activity = activity;
        this.selected = selected;
    }

    @Override
    public void onClick(View v) {
        if (this.screen == Screen.MINE) {
            CarProfileManager.showScreenPicker(this.activity);
        } else if (!this.selected) {
            CarProfileManager.openScreen(this.activity, this.screen);
        }
    }
}
