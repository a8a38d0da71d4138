package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.minenia.ui.DiagnosticsActivity;

import java.util.List;

/**
 * One click listener for the settings choice dialogs; mode says what the tapped row means. The
 * options arrive in the same order as the rows, so "which" indexes them directly.
 */
public final class SelectListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int mode;
    public final Object options;

    public SelectListener(Object owner, int mode, Object options) {
        this.owner = owner;
        this.mode = mode;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 1: {
                // Boot behaviour: stored by enum name, read back by DashboardStore.getBootMode
                Activity activity = (Activity) this.owner;
                Enum choice = ((Enum[]) this.options)[which];
                activity.getSharedPreferences("minenia", 0).edit().putString("boot_mode", choice.name()).apply();
                dialog.dismiss();
                return;
            }
            case 2: {
                // Car picker: the row after the last car creates a new car without a VIN
                List carIds = (List) this.owner;
                Activity activity = (Activity) this.options;
                String carId = which < carIds.size() ? (String) carIds.get(which)
                        : "manual-" + Long.toHexString(System.currentTimeMillis());
                dialog.dismiss();
                if (CarProfileManager.INSTANCE.switchCar(activity, carId, null)) {
                    // Every per-car setting changes at once: the dashboard is rebuilt and names the car
                    new DashboardMenuAction((com.minenia.ui.DashboardActivity) activity, 1).invoke();
                }
                return;
            }
            case 3:
                saveChoice("turbo_mode", ((Enum[]) this.options)[which].name(), dialog);
                return;
            case 4:
                saveChoice("dash_style", ((Enum[]) this.options)[which].name(), dialog);
                return;
            case 5:
                // GPS speed choice: stored by enum name, read back by DashboardStore.getSpeedSource
                ((Activity) this.owner).getSharedPreferences("minenia", 0).edit().putString("speed_source", ((Enum[]) this.options)[which].name()).apply();
                dialog.dismiss();
                return;
            case 7:
                saveChoice("emblema_cor", ((String[]) this.options)[which], dialog);
                return;
            case 11: {
                // Adapter picker: rows follow the bonded-device list
                DiagnosticsActivity activity = (DiagnosticsActivity) this.owner;
                BluetoothDevice device = (BluetoothDevice) ((List) this.options).get(which);
                String name = device.getName();
                activity.connectTo(new BluetoothClassicDevice(device.getAddress(), name == null ? device.getAddress() : name));
                return;
            }
            case 13: {
                // Text field dialog: the trimmed text goes to the saver
                ValueConsumer saver = (ValueConsumer) this.owner;
                EditText field = (EditText) this.options;
                saver.accept(TextUtils2.trim(field.getText().toString()).toString());
                return;
            }
            case 14: {
                // Service repeat interval in days; the km part was saved by the previous dialog
                Context context = (Context) this.owner;
                int days = ((Number) ((List) this.options).get(which)).intValue();
                context.getSharedPreferences("minenia", 0).edit().putInt("svc_repeat_days", days).apply();
                dialog.dismiss();
                return;
            }
            default:
                throw new IllegalStateException("SelectListener mode " + this.mode);
        }
    }

    /** Stores a dashboard setting and rebuilds the screen so it takes effect at once. */
    private void saveChoice(String key, String value, DialogInterface dialog) {
        Activity activity = (Activity) this.owner;
        activity.getSharedPreferences("minenia", 0).edit().putString(key, value).apply();
        dialog.dismiss();
        activity.recreate();
    }
}
