package unnamed;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.AdapterView;

import com.minenia.ui.DiagnosticsActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A tap on a found adapter in the discovery dialog. An already bonded device connects at once;
 * otherwise bonding starts, and BluetoothPairReceiver answers the PIN requests (1234, then 0000)
 * and connects when bonding ends. devices is in the order of the list rows.
 */
public final class DiscoveryClickListener2 implements AdapterView.OnItemClickListener {
    public final LinkedHashMap devices;
    public final BluetoothAdapter adapter;
    public final ConfigHolder pairingHolder;
    public final ConfigHolder pinsHolder;
    public final ConfigHolder dialogHolder;
    public final DiagnosticsActivity activity;

    public DiscoveryClickListener2(LinkedHashMap devices, BluetoothAdapter adapter, ConfigHolder pairingHolder, ConfigHolder pinsHolder, ConfigHolder dialogHolder, DiagnosticsActivity activity) {
        this.devices = devices;
        this.adapter = adapter;
        this.pairingHolder = pairingHolder;
        this.pinsHolder = pinsHolder;
        this.dialogHolder = dialogHolder;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        ArrayList found = new ArrayList(this.devices.values());
        // The list may have been refreshed between the draw and the tap.
        if (position < 0 || position >= found.size()) {
            return;
        }
        BluetoothDevice device = (BluetoothDevice) found.get(position);
        DiagnosticsActivity activity = this.activity;
        // Discovery slows bonding and connecting down, so it stops first.
        this.adapter.cancelDiscovery();
        AlertDialog dialog = (AlertDialog) this.dialogHolder.value;
        if (dialog == null) {
            AppHelper.throwUninitialized("dialog");
            throw null;
        }
        String address = device.getAddress();
        String name = device.getName();
        if (name == null) {
            name = address;
        }
        // 12 is BOND_BONDED: nothing to pair, so the dialog closes and the connection starts.
        if (device.getBondState() == 12) {
            activity.dismissSafely(dialog);
            activity.discoveryDialog = null;
            activity.connectTo(new BluetoothClassicDevice(address, name));
            return;
        }
        this.pairingHolder.value = device;
        this.pinsHolder.value = ArrayUtils.listOf(new String[]{"1234", "0000"});
        dialog.setTitle(Strings.format("Pareando %s…", DiagnosticsActivity.deviceLabel(device)));
        activity.getLogger().log(Strings.format("Pareando %s", DiagnosticsActivity.deviceLabel(device)));
        // createBond refuses at once on some cars' head units; the adapter may still answer
        // without a bond.
        if (!device.createBond()) {
            activity.getLogger().log(Strings.translate("Não pareou. Tentando conectar sem parear…"));
            this.pairingHolder.value = null;
            activity.dismissSafely(dialog);
            activity.discoveryDialog = null;
            activity.connectTo(new BluetoothClassicDevice(address, name));
        }
    }
}
