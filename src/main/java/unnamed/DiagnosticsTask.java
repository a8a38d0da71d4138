/*
 * A Runnable that performs one of several actions on the diagnostics activity, chosen by an int
 * code. Code 0 asks the user for the adapter type. Code 1 looks through the paired Bluetooth
 * devices for likely OBD adapters. It connects at once when exactly one is found and builds a
 * chooser dialog when there are several. Code 2 scrolls the log to the bottom. Every other code
 * flushes the CSV recorder, exports a report off the UI thread, and hands the result or the
 * failure back to the UI thread.
 */
package unnamed;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ScrollView;

import com.minenia.ui.DiagnosticsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public final class DiagnosticsTask implements Runnable {
    public final int action;
    public final DiagnosticsActivity activity;

    public DiagnosticsTask(DiagnosticsActivity diagnosticsActivity, int action) {
        this.action = action;
        this.activity = diagnosticsActivity;
    }

    @Override
    public final void run() {
        DiagnosticsActivity diagnosticsActivity = this.activity;
        switch (this.action) {
            case 0:
                diagnosticsActivity.pickAdapterType();
                return;
            case 1:
                // On API 31 and later, reading bonded devices needs BLUETOOTH_CONNECT. Without it,
                // and likewise with no adapter or a disabled one, the task returns without doing
                // anything or saying anything.
                if (Build.VERSION.SDK_INT >= 31 && diagnosticsActivity.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") != 0) {
                    return;
                }
                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                if (defaultAdapter != null && defaultAdapter.isEnabled()) {
                    Object result;
                    try {
                        Set<BluetoothDevice> bondedDevices = defaultAdapter.getBondedDevices();
                        AppHelper.checkNotNullExpressionValue(bondedDevices, "getBondedDevices(...)");
                        result = CollectionUtils2.toList(bondedDevices);
                    } catch (Throwable th) {
                        // A throw from getBondedDevices is caught as a failure value, which the
                        // next step replaces with an empty list, so the scan simply finds no
                        // adapters.
                        result = CoreUtils.createFailure(th);
                    }
                    EmptyList emptyList = EmptyList.INSTANCE;
                    if (result instanceof ResultFailure) {
                        result = emptyList;
                    }
                    Iterable iterable = (Iterable) result;
                    // Keep only the paired devices whose name looks like an OBD adapter.
                    ArrayList adapters = new ArrayList();
                    for (Object obj : iterable) {
                        String name = ((BluetoothDevice) obj).getName();
                        // A null name becomes an empty string, which contains none of the
                        // keywords, so unnamed devices are never picked.
                        if (name == null) {
                            name = "";
                        }
                        // The name is lowercased but matching is done by substring. For example,
                        // vLinker MC becomes vlinker mc and matches vlink.
                        String lowerCase = name.toLowerCase(Locale.ROOT);
                        AppHelper.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                        for (Object keyword : ArrayUtils.listOf(new String[]{"obd", "elm", "vlink", "v-link", "icar", "vgate", "obdlink", "konnwei", "veepeak", "carista", "ediag", "kingbolen", "uscan", "vlinker"})) {
                            if (TextUtils2.contains(lowerCase, (String) keyword, false)) {
                                adapters.add(obj);
                                // The break adds each device at most once, even when several
                                // keywords match it, such as vlink and vlinker.
                                break;
                            }
                        }
                    }
                    if (!adapters.isEmpty()) {
                        if (adapters.size() != 1) {
                            // The labels are built in the same order as adapters. That order lets
                            // the SelectListener, which gets the adapters list, map a chosen row
                            // back to its device.
                            ArrayList deviceNames = new ArrayList(CollectionSizes.collectionSizeOrDefault(adapters, 10));
                            Iterator it = adapters.iterator();
                            while (it.hasNext()) {
                                BluetoothDevice device = (BluetoothDevice) it.next();
                                String deviceName = device.getName();
                                // A device with no name is shown by its address.
                                deviceNames.add(deviceName == null ? device.getAddress() : deviceName);
                            }
                            AlertDialog.Builder titled = new AlertDialog.Builder(diagnosticsActivity).setTitle(Strings.INSTANCE.translate("Adaptador OBD encontrado"));
                            ArrayList labels = new ArrayList(CollectionSizes.collectionSizeOrDefault(deviceNames, 10));
                            for (Object deviceName : deviceNames) {
                                labels.add(Strings.INSTANCE.format("Conectar em %s", new Object[]{(String) deviceName}));
                            }
                            AlertDialog.Builder items = titled.setItems((CharSequence[]) labels.toArray(new String[0]), new SelectListener(diagnosticsActivity, 11, adapters));
                            CommonUtils.setNegativeButtonChecked("Agora não", items, null, "setNegativeButton(...)");
                        } else {
                            EventLogger rawQuery = diagnosticsActivity.getLogger();
                            StringBuilder sb = new StringBuilder("Um só adaptador OBD pareado (");
                            // The logged name may be null, but the connect step below falls back
                            // to the address.
                            sb.append(((BluetoothDevice) adapters.get(0)).getName());
                            sb.append("): conectando sozinho");
                            rawQuery.log(sb.toString());
                            String address = ((BluetoothDevice) adapters.get(0)).getAddress();
                            AppHelper.checkNotNullExpressionValue(address, "getAddress(...)");
                            String deviceName = ((BluetoothDevice) adapters.get(0)).getName();
                            if (deviceName == null) {
                                deviceName = ((BluetoothDevice) adapters.get(0)).getAddress();
                            }
                            AppHelper.checkNotNull(deviceName);
                            // With one match there is no dialog: the device is wrapped with its
                            // address and display name and connected directly.
                            diagnosticsActivity.connectTo(new BluetoothClassicDevice(address, deviceName));
                        }
                    }
                }
                return;
            case 2:
                ScrollView scrollView = diagnosticsActivity.logScroll;
                if (scrollView == null) {
                    // throwUninitialized is followed by throw null, so the method cannot continue
                    // with a null view.
                    AppHelper.throwUninitialized("logScroll");
                    throw null;
                }
                View view = diagnosticsActivity.logView;
                if (view != null) {
                    // Scrolling to the content view's height places the ScrollView at the end of
                    // the log.
                    scrollView.scrollTo(0, view.getHeight());
                } else {
                    AppHelper.throwUninitialized("logView");
                    throw null;
                }
                return;
            default:
                CsvRecorder csvRecorder = diagnosticsActivity.getModel().recorder;
                if (csvRecorder != null) {
                    // The recorder is flushed first so that what it has recorded is pushed out
                    // before the export uses its file.
                    csvRecorder.flush();
                }
                Object result2;
                try {
                    Context applicationContext = diagnosticsActivity.getApplicationContext();
                    AppHelper.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    CsvRecorder currentRecorder = diagnosticsActivity.getModel().recorder;
                    // The export gets a null file when no recorder is active. Only the second
                    // element of the returned pair, a File, is kept.
                    result2 = (File) ReportExporter.export(applicationContext, currentRecorder != null ? currentRecorder.file : null, false, null).second;
                } catch (Throwable th) {
                    result2 = CoreUtils.createFailure(th);
                }
                // Either the File or a failure value is sent to the UI thread through the
                // DispatchRunnable with code 23, so errors are reported there rather than thrown
                // here.
                diagnosticsActivity.runOnUiThread(new DispatchRunnable(result2, 23, diagnosticsActivity));
                return;
        }
    }
}
