package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

/** State of the phone's Bluetooth radio. */
public final class BluetoothAdapterInfo {
    private BluetoothAdapterInfo() {
    }

    /** True when the phone has Bluetooth and it is switched on; a denied permission counts as off. */
    public static boolean isAvailable(Context context) {
        AppHelper.checkNotNullParameter(context, "context");
        BluetoothManager manager = context.getSystemService(BluetoothManager.class);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        if (adapter == null) {
            return false;
        }
        try {
            return adapter.isEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }
}
