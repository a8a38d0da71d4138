package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dialog buttons that act on an activity. Mode 0: "Usar o original" in the tire dialog, dropping
 * the custom tire so the original size applies again. Mode 1: "Usar o sugerido" in the tank
 * dialog, dropping the typed capacity so the one suggested for the car applies.
 */
public final class ActivityDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final Action onDone;
    public final int mode;

    public ActivityDialogListener(Activity activity, int mode) {
        this(activity, null, mode);
    }

    public ActivityDialogListener(Activity activity, Action onDone, int mode) {
        this.activity = activity;
        this.onDone = onDone;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                CarProfileManager.setStoredValue(this.activity, "pneu", null);
                FuelUi.showAndNotify(this.activity, this.onDone);
                return;
            case 1:
                // The old global tank key is moved first, or it would come back as the capacity.
                CarProfileManager.quinary.migrateTankLevel(this.activity);
                this.activity.getSharedPreferences("minenia", 0).edit()
                        .remove(CarProfileManager.buildPrefKey(this.activity, "tanque")).apply();
                FuelUi.showAndNotify(this.activity, this.onDone);
                return;
            default:
                throw new IllegalStateException("ActivityDialogListener mode " + this.mode);
        }
    }
}
