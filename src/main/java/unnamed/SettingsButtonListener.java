package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Buttons of the "run in the background" dialog: mode 0 opens the battery-optimization list, mode
 * 1 this app's details screen. A device without that settings screen just ignores the tap.
 */
public final class SettingsButtonListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int mode;

    public SettingsButtonListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            Intent intent;
            if (this.mode == 0) {
                intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            } else {
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.parse("package:" + this.activity.getPackageName()));
            }
            this.activity.startActivity(intent);
        } catch (Throwable e) {
            CoreUtils.createFailure(e);
        }
    }
}
