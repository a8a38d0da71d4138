/*
 * Handles BLE scan callbacks for the diagnostics screen. Each result increments the shared counter
 * in owner, and results that carry a name, either the device's own or the advertised one, are
 * stored in devices under their address. Scan failures are only logged with the raw error code.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import com.minenia.ui.DiagnosticsActivity;

import java.util.LinkedHashMap;

public final class BleScanCallback extends ScanCallback {

    public final IntBox owner;

    // Named devices found so far, keyed by address.
    public final LinkedHashMap devices;

    public final DiagnosticsActivity activity;

    public BleScanCallback(IntBox owner, LinkedHashMap devices, DiagnosticsActivity activity) {
        this.owner = owner;
        this.devices = devices;
        this.activity = activity;
    }

    @Override
    public final void onScanFailed(int errorCode) {
        activity.getLogger().log("Busca BLE falhou: código " + errorCode
                + " (1 já ativa, 2 registro, 3 erro interno, 4 sem suporte, 6 limite de buscas)");
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        AppHelper.checkNotNullParameter(result, "result");

        // Incremented before the name check, so it counts every result, including unnamed and
        // repeated devices.
        owner.value++;

        // Fall back to the advertised name when the device has none.
        String name = result.getDevice().getName();
        if (name == null) {
            ScanRecord scanRecord = result.getScanRecord();
            name = scanRecord != null ? scanRecord.getDeviceName() : null;
        }
        if (name != null) {
            String address = result.getDevice().getAddress();
            BluetoothDevice device = result.getDevice();
            Pair found = new Pair(device, name);
            // Putting under an existing address replaces the value, so a device seen many times
            // keeps one entry holding its latest name. Re-putting does not move its place in the
            // LinkedHashMap order.
            devices.put(address, found);
        }
    }
}
