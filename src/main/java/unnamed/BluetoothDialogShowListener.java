/*
 * Wires click handling into a Bluetooth device-choice AlertDialog once it is shown. The dialog is
 * kept in a shared ConfigHolder, and its list view and buttons are looked up only in onShow, after
 * the dialog exists. List item clicks go to DiscoveryClickListener2 and the neutral button goes to
 * DiscoveryClickListener. Both listeners get the same bonded-device map, Bluetooth adapter and
 * holders, so they share that state with each other and with whoever filled the holders.
 */
package unnamed;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.minenia.ui.DiagnosticsActivity;

import java.util.LinkedHashMap;

public final class BluetoothDialogShowListener implements DialogInterface.OnShowListener {
    public final BluetoothAdapter bluetoothAdapter;
    public final DiagnosticsActivity activity;
    public final ArrayAdapter adapter;
    public final LinkedHashMap bondedDevices;
    public final ConfigHolder listHolder;
    public final ConfigHolder buttonHolder;
    public final ConfigHolder dialogHolder;

    public BluetoothDialogShowListener(ConfigHolder dialogHolder, LinkedHashMap bondedDevices, BluetoothAdapter bluetoothAdapter, ConfigHolder listHolder, ConfigHolder buttonHolder, DiagnosticsActivity activity, ArrayAdapter adapter) {
        this.dialogHolder = dialogHolder;
        this.bondedDevices = bondedDevices;
        this.bluetoothAdapter = bluetoothAdapter;
        this.listHolder = listHolder;
        this.buttonHolder = buttonHolder;
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        Object tmp = this.dialogHolder.value;
        // An empty holder means the dialog was never stored; throwUninitialized is called with the
        // field name before any cast is attempted.
        if (tmp == null) {
            AppHelper.throwUninitialized("dialog");
            throw null;
        }
        AlertDialog dialog = (AlertDialog) tmp;
        dialog.getListView().setOnItemClickListener(new DiscoveryClickListener2(this.bondedDevices, this.bluetoothAdapter, this.listHolder, this.buttonHolder, this.dialogHolder, this.activity));
        // The holder is read and checked again before the button is set up. Button -3 is
        // AlertDialog.BUTTON_NEUTRAL. Setting a click listener directly on the Button replaces the
        // dialog's own handling, so a neutral-button click no longer dismisses the dialog by
        // itself.
        Object tmp2 = this.dialogHolder.value;
        if (tmp2 == null) {
            AppHelper.throwUninitialized("dialog");
            throw null;
        }
        ((AlertDialog) tmp2).getButton(-3).setOnClickListener(new DiscoveryClickListener(this.bondedDevices, this.listHolder, this.dialogHolder, this.bluetoothAdapter, this.adapter));
    }
}
