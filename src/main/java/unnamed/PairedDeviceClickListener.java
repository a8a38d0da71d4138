package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;

import com.minenia.ui.DiagnosticsActivity;

import java.util.List;

/**
 * Connects to the paired adapter tapped in the "Adaptador pareado" list. devices is the sorted
 * list the rows were built from, so the tapped position is the device.
 */
public final class PairedDeviceClickListener implements DialogInterface.OnClickListener {
    public final List devices;
    public final DiagnosticsActivity activity;
    public final int kind;

    public PairedDeviceClickListener(List devices, DiagnosticsActivity activity, int kind) {
        this.devices = devices;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BluetoothDevice device = (BluetoothDevice) this.devices.get(which);
        String address = device.getAddress();
        AppHelper.checkNotNullExpressionValue(address, "getAddress(...)");
        // The address stands in for a missing name, so the connection always has a display name.
        String name = device.getName();
        if (name == null) {
            name = address;
        }
        this.activity.connectTo(new BluetoothClassicDevice(address, name));
    }
}
