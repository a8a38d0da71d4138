package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;

import com.minenia.ui.DiagnosticsActivity;

import java.util.List;

/**
 * Connects to the adapter tapped in a device list. devices holds Pair(BluetoothDevice, name) in
 * the order the rows were shown, so the tapped position is the device. Kind 1 is the BLE search
 * result; any other kind is a Classic device.
 */
public final class DeviceChoiceListener implements DialogInterface.OnClickListener {
    public final List devices;
    public final DiagnosticsActivity activity;
    public final int kind;

    public DeviceChoiceListener(List devices, DiagnosticsActivity activity, int kind) {
        this.devices = devices;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Pair chosen = (Pair) this.devices.get(which);
        BluetoothDevice device = (BluetoothDevice) chosen.first;
        String address = device.getAddress();
        AppHelper.checkNotNullExpressionValue(address, "getAddress(...)");
        // The advertised name found by the search stands in when the device reports none.
        String name = chosen.second != null ? (String) chosen.second : address;
        if (this.kind == 1) {
            this.activity.connectTo(new BleDevice(address, name));
        } else {
            this.activity.connectTo(new BluetoothClassicDevice(address, name));
        }
    }
}
