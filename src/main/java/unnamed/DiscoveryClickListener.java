/*
 * Restarts Bluetooth adapter discovery from a dialog's button. It empties the found-devices map
 * and refreshes the list adapter from it, clears dialogHolder's value, retitles the dialog with a
 * searching message, then cancels any running discovery before starting a new one.
 */
package unnamed;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.ArrayAdapter;

import com.minenia.ui.DiagnosticsActivity;

import java.util.LinkedHashMap;

public final class DiscoveryClickListener implements View.OnClickListener {
   public final LinkedHashMap devices;
   public final ConfigHolder dialogHolder;
   public final ConfigHolder dialogRef;
   public final BluetoothAdapter adapter;
   public final ArrayAdapter listAdapter;

   public DiscoveryClickListener(LinkedHashMap devices, ConfigHolder dialogHolder, ConfigHolder dialogRef, BluetoothAdapter adapter, ArrayAdapter listAdapter) {
      this.devices = devices;
      this.dialogHolder = dialogHolder;
      this.dialogRef = dialogRef;
      this.adapter = adapter;
      this.listAdapter = listAdapter;
   }

   @Override
   public final void onClick(View view) {
      LinkedHashMap devices = this.devices;
      devices.clear();
      DiagnosticsActivity.refreshDeviceList(listAdapter, devices);
      dialogHolder.value = null;
      Object dialog = this.dialogRef.value;
      // The dialog reference must be set before a click can arrive; if it is unset, the click
      // throws through throwUninitialized.
      if (dialog == null) {
         AppHelper.throwUninitialized("dialog");
         throw null;
      }
      AlertDialog alert = (AlertDialog) dialog;
      alert.setTitle(Strings.translate("Procurando adaptadores\u2026 (ligue a igni\u00e7\u00e3o)"));
      BluetoothAdapter adapter = this.adapter;
      adapter.cancelDiscovery();
      adapter.startDiscovery();
   }
}
