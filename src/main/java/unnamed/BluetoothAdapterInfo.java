package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

/** Whether the saved adapter can be reached: a Wi-Fi one always, a Bluetooth one by the phone's radio. */
public final class BluetoothAdapterInfo {
    private BluetoothAdapterInfo() {
    }

    /**
     * True for a saved Wi-Fi adapter; for a Bluetooth one, when the phone has Bluetooth and it is
     * switched on (a denied permission counts as off).
     */
    public static boolean isAvailable(Context context) {
        AppHelper.checkNotNullParameter(context, "context");
        if (DashboardStore.getAdapter(context) instanceof TcpEndpoint) {
            return true;
        }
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
