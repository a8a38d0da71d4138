/*
 * Tears down a Bluetooth device search when its dialog is dismissed. It stops discovery on the
 * adapter, unregisters the pairing receiver from the activity, and clears the activity's
 * discoveryDialog reference only if it still points at the dialog held in dialogHolder.
 */
package unnamed;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;

import com.minenia.ui.DiagnosticsActivity;

public final class DiscoveryDialogDismissListener implements DialogInterface.OnDismissListener {
    public final BluetoothAdapter adapter;
    public final DiagnosticsActivity activity;
    public final ConfigHolder dialogHolder;
    public final BluetoothPairReceiver receiver;

    public DiscoveryDialogDismissListener(BluetoothAdapter bluetoothAdapter, DiagnosticsActivity diagnosticsActivity, ConfigHolder configHolder, BluetoothPairReceiver bluetoothPairReceiver) {
        this.adapter = bluetoothAdapter;
        this.activity = diagnosticsActivity;
        this.dialogHolder = configHolder;
        this.receiver = bluetoothPairReceiver;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        DiagnosticsActivity diagnosticsActivity = this.activity;
        BluetoothPairReceiver bluetoothPairReceiver = this.receiver;
        this.adapter.cancelDiscovery();
        // Whatever unregisterReceiver throws is passed to CoreUtils.createFailure instead of
        // escaping onDismiss, so the dialog check below still runs.
        try {
            diagnosticsActivity.unregisterReceiver(bluetoothPairReceiver);
        } catch (Throwable th) {
            CoreUtils.createFailure(th);
        }
        AlertDialog alertDialog = diagnosticsActivity.discoveryDialog;
        AlertDialog alertDialog2 = (AlertDialog) this.dialogHolder.value;
        if (alertDialog2 == null) {
            AppHelper.throwUninitialized("dialog");
            throw null;
        }
        // The identity check leaves in place a newer dialog that was stored after this one, and
        // clears the field only for the dialog this listener was built with.
        if (alertDialog == alertDialog2) {
            diagnosticsActivity.discoveryDialog = null;
        }
    }
}
