/*
 * Tracks Bluetooth discovery and pairing for a device-picker dialog, handling each broadcast by
 * its action. Found classic devices go into the address-keyed map and the adapter list is
 * refreshed; name changes refresh only entries already there. Once a device is selected in
 * pinHolder, pairing requests are answered with the first PIN in pinListHolder. Bond outcomes then
 * either connect, retry with the next PIN, or connect without pairing. The three ConfigHolder
 * fields are shared with the activity that builds this receiver, and dialogHolder must hold the
 * dialog before discovery finishes or a bond outcome arrives.
 */
package unnamed;

import kotlin.text.Charsets;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.ArrayAdapter;

import com.minenia.ui.DiagnosticsActivity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class BluetoothPairReceiver extends BroadcastReceiver {
    /**
     * Maps address to device in discovery order; a put on an existing address replaces the device
     * but keeps its position.
     */
    public final LinkedHashMap devices;
    public final DiagnosticsActivity activity;
    /**
     * Its value is the BluetoothDevice chosen for pairing, or null while none is chosen; the
     * address comparisons below decide whether an event concerns it.
     */
    public final ConfigHolder pinHolder;
    public final ConfigHolder dialogHolder;
    /**
     * Its value is the list of PINs still to try; the head is sent on each pairing request and
     * dropped when bonding fails.
     */
    public final ConfigHolder pinListHolder;
    /**
     * Addresses that the FOUND branch never adds to the list.
     */
    public final Set blockedAddresses;
    public final ArrayAdapter adapter;

    public BluetoothPairReceiver(LinkedHashMap linkedHashMap, DiagnosticsActivity diagnosticsActivity, ConfigHolder configHolder, ConfigHolder configHolder2, ConfigHolder configHolder3, Set set, ArrayAdapter arrayAdapter) {
        this.devices = linkedHashMap;
        this.activity = diagnosticsActivity;
        this.pinHolder = configHolder;
        this.dialogHolder = configHolder2;
        this.pinListHolder = configHolder3;
        this.blockedAddresses = set;
        this.adapter = arrayAdapter;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        BluetoothDevice device;
        AppHelper.checkNotNullParameter(context, "c");
        AppHelper.checkNotNullParameter(intent, "i");
        // From API 33 the device comes through BluetoothIntents.getDevice; older releases read the
        // extra with the untyped getParcelableExtra.
        if (Build.VERSION.SDK_INT >= 33) {
            device = (BluetoothDevice) BluetoothIntents.getDevice(intent);
        } else {
            device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
        }
        String action = intent.getAction();
        if (action != null) {
            int hashCode = action.hashCode();
            ArrayAdapter arrayAdapter = this.adapter;
            DiagnosticsActivity diagnosticsActivity = this.activity;
            LinkedHashMap linkedHashMap = this.devices;
            ConfigHolder configHolder = this.pinHolder;
            ConfigHolder configHolder2 = this.pinListHolder;
            ConfigHolder configHolder3 = this.dialogHolder;
            // Switching on hashCode is only a fast path; each case still checks the exact action
            // with equals and returns on a mismatch.
            switch (hashCode) {
                case -1780914469:
                    if (!action.equals("android.bluetooth.adapter.action.DISCOVERY_FINISHED")) {
                        return;
                    }
                    // While a device is selected the title is left alone; otherwise it shows the
                    // map size, so 3 stored devices give a count of 3.
                    if (configHolder.value == null) {
                        // dialogHolder must be filled by now; an empty holder reaches
                        // throwUninitialized.
                        AlertDialog alertDialog = (AlertDialog) configHolder3.value;
                        if (alertDialog == null) {
                            AppHelper.throwUninitialized("dialog");
                            throw null;
                        }
                        alertDialog.setTitle(Strings.format("Adaptadores encontrados: %d (toque para parear)", Integer.valueOf(linkedHashMap.size())));
                        return;
                    }
                    return;
                case -223687943:
                    if (!action.equals("android.bluetooth.device.action.PAIRING_REQUEST")) {
                        return;
                    }
                    String address = device != null ? device.getAddress() : null;
                    BluetoothDevice bluetoothDevice = (BluetoothDevice) configHolder.value;
                    // Only the selected device's pairing request is answered; requests from other
                    // devices are ignored here.
                    if (AppHelper.areEqual(address, bluetoothDevice != null ? bluetoothDevice.getAddress() : null)) {
                        String str = (String) CollectionUtils2.firstOrNull((List) configHolder2.value);
                        if (str != null) {
                            Object result;
                            try {
                                AppHelper.checkNotNull(device);
                                // The PIN is sent as its UTF-8 bytes; any exception from setPin is
                                // caught and turned into a failure result.
                                byte[] bytes = str.getBytes(Charsets.UTF_8);
                                AppHelper.checkNotNullExpressionValue(bytes, "getBytes(...)");
                                result = device.setPin(bytes);
                            } catch (Throwable th) {
                                result = CoreUtils.createFailure(th);
                            }
                            // The log line is written whenever setPin did not throw, whatever
                            // boolean it returned.
                            if (!(result instanceof ResultFailure)) {
                                EventLogger logger = diagnosticsActivity.getLogger();
                                logger.log(Strings.format("Enviando o PIN %s", str));
                            }
                        }
                    }
                    return;
                case 1167529923:
                    if (!action.equals("android.bluetooth.device.action.FOUND")) {
                        return;
                    }
                    // A device of type 2 (BluetoothDevice.DEVICE_TYPE_LE) is never added, so the
                    // hint to use the BLE option is logged again on each broadcast for it.
                    if (device != null && device.getType() == 2 && !linkedHashMap.containsKey(device.getAddress())) {
                        EventLogger logger2 = diagnosticsActivity.getLogger();
                        String name = device.getName();
                        if (name == null) {
                            name = device.getAddress();
                        }
                        logger2.log(Strings.format("%s s\u00f3 usa Bluetooth BLE: use a op\u00e7\u00e3o \"Bluetooth BLE\" em Escolher adaptador.", name));
                        return;
                    }
                    if (device != null) {
                        // Blocked addresses and LE-only devices are skipped; others are stored or
                        // replaced by address.
                        if (this.blockedAddresses.contains(device.getAddress()) || device.getType() == 2) {
                            device = null;
                        }
                        if (device != null) {
                            linkedHashMap.put(device.getAddress(), device);
                            // The adapter is refreshed from the whole map after each insertion or
                            // replacement.
                            DiagnosticsActivity.refreshDeviceList(arrayAdapter, linkedHashMap);
                            return;
                        }
                        return;
                    }
                    return;
                case 2047137119:
                    if (action.equals("android.bluetooth.device.action.NAME_CHANGED") && device != null) {
                        // Name changes only refresh devices already listed; unknown addresses are
                        // not added here.
                        if (!linkedHashMap.containsKey(device.getAddress())) {
                            device = null;
                        }
                        if (device != null) {
                            linkedHashMap.put(device.getAddress(), device);
                            DiagnosticsActivity.refreshDeviceList(arrayAdapter, linkedHashMap);
                            return;
                        }
                        return;
                    }
                    return;
                case 2116862345:
                    if (!action.equals("android.bluetooth.device.action.BOND_STATE_CHANGED") || device == null) {
                        return;
                    }
                    String address2 = device.getAddress();
                    BluetoothDevice bluetoothDevice2 = (BluetoothDevice) configHolder.value;
                    if (AppHelper.areEqual(address2, bluetoothDevice2 != null ? bluetoothDevice2.getAddress() : null)) {
                        int bondState = device.getBondState();
                        // 10 and 12 are BluetoothDevice.BOND_NONE and BOND_BONDED; other states,
                        // such as bonding in progress, are ignored.
                        if (bondState != 10) {
                            if (bondState != 12) {
                                return;
                            }
                            EventLogger logger3 = diagnosticsActivity.getLogger();
                            logger3.log(Strings.format("Pareado: %s", DiagnosticsActivity.deviceLabel(device)));
                            // Unregistering throws if the receiver is already unregistered; the
                            // failure is discarded so the connection still proceeds.
                            try {
                                diagnosticsActivity.unregisterReceiver(this);
                            } catch (Throwable th) {
                                CoreUtils.createFailure(th);
                            }
                            AlertDialog alertDialog2 = (AlertDialog) configHolder3.value;
                            if (alertDialog2 == null) {
                                AppHelper.throwUninitialized("dialog");
                                throw null;
                            }
                            diagnosticsActivity.dismissSafely(alertDialog2);
                            diagnosticsActivity.discoveryDialog = null;
                            String address3 = device.getAddress();
                            AppHelper.checkNotNullExpressionValue(address3, "getAddress(...)");
                            String name2 = device.getName();
                            if (name2 == null) {
                                name2 = device.getAddress();
                            }
                            AppHelper.checkNotNull(name2);
                            // The name falls back to the address when the device reports none.
                            diagnosticsActivity.connectTo(new BluetoothClassicDevice(address3, name2));
                            return;
                        }
                        // Bonding failed, so the head PIN is dropped; if any PINs remain, bonding
                        // restarts, which raises a new pairing request answered with the next PIN.
                        // With ["1234", "0000"], the first failure leaves ["0000"] and retries; a
                        // second failure leaves an empty list and falls through to connecting
                        // unpaired.
                        if (!((Collection) (configHolder2.value = CollectionUtils2.drop((Iterable) configHolder2.value, 1))).isEmpty()) {
                            EventLogger logger4 = diagnosticsActivity.getLogger();
                            logger4.log(Strings.translate("PIN recusado; tentando 0000."));
                            device.createBond();
                            return;
                        }
                        EventLogger logger5 = diagnosticsActivity.getLogger();
                        logger5.log(Strings.translate("N\u00e3o pareou. Tentando conectar sem parear\u2026"));
                        // Clearing the selection means later pairing and bond events for this
                        // address no longer match.
                        configHolder.value = null;
                        try {
                            diagnosticsActivity.unregisterReceiver(this);
                        } catch (Throwable th) {
                            CoreUtils.createFailure(th);
                        }
                        AlertDialog alertDialog3 = (AlertDialog) configHolder3.value;
                        if (alertDialog3 == null) {
                            AppHelper.throwUninitialized("dialog");
                            throw null;
                        }
                        diagnosticsActivity.dismissSafely(alertDialog3);
                        diagnosticsActivity.discoveryDialog = null;
                        String address32 = device.getAddress();
                        AppHelper.checkNotNullExpressionValue(address32, "getAddress(...)");
                        String name22 = device.getName();
                        if (name22 == null) {
                            name22 = device.getAddress();
                        }
                        AppHelper.checkNotNull(name22);
                        diagnosticsActivity.connectTo(new BluetoothClassicDevice(address32, name22));
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
