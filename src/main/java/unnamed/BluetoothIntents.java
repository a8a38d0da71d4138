package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

/** The typed extra lookup of API 33+, kept apart so older releases never load the new method. */
public final class BluetoothIntents {
    private BluetoothIntents() {
    }

    public static Object getDevice(Intent intent) {
        return intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE", BluetoothDevice.class);
    }
}
