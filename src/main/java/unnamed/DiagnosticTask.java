package unnamed;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.os.Trace;

import com.minenia.ui.DiagnosticsActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public final class DiagnosticTask implements Runnable {
    public final Object owner;
    public final Serializable payload;
    public final Object extra;
    public final Object handle;
    public final Object callback;
    public final int mode;

    public DiagnosticTask(Object owner, Serializable payload, Object extra, Object handle, Object callback, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
        this.handle = handle;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Object param = this.owner;
        Object param2 = this.callback;
        Object param3 = this.handle;
        Object param4 = this.extra;
        Object param5 = this.payload;

        switch (this.mode) {
            case 0: {
                // Mode 0 slots are: handle is the scanner, callback is the scan callback, owner is
                // the activity.
                BluetoothLeScanner scanner = (BluetoothLeScanner) param3;
                BleScanCallback callback = (BleScanCallback) param2;
                try {
                    scanner.stopScan(callback);
                } catch (Throwable e) {
                    // The failure result is discarded, so logging and the dialog still happen when
                    // stopScan throws.
                    CoreUtils.createFailure(e);
                }

                DiagnosticsActivity activity = (DiagnosticsActivity) param;
                EventLogger logger = activity.getLogger();
                // payload holds the count of advertisements received. extra maps devices to
                // Pair values of device and name.
                int receivedCount = ((IntBox) param5).value;
                LinkedHashMap deviceMap = (LinkedHashMap) param4;
                // Counts distinct devices with a name, not advertisements.
                int namedCount = deviceMap.size();
                Collection values = deviceMap.values();
                AppHelper.checkNotNullExpressionValue(values, "<get-values>(...)");
                String namesList = CollectionUtils2.joinToString(values, null, null, null, new ValueFormatter(25), 31);
                // For example, 12 advertisements and 2 named devices log "Busca BLE: 12 anúncios
                // recebidos, 2 aparelhos com nome: …"; an empty join prints "nenhum".
                logger.log("Busca BLE: " + receivedCount + " anúncios recebidos, " + namedCount + " aparelhos com nome: " + (namesList.length() == 0 ? "nenhum" : namesList));

                Collection pairCollection = deviceMap.values();
                AppHelper.checkNotNullExpressionValue(pairCollection, "<get-values>(...)");
                // A fixed list is taken so that the dialog item index and DeviceChoiceListener
                // refer to the same Pair order.
                List pairList = CollectionUtils2.toList(pairCollection);
                // The dialog appears only when at least one named device exists.
                if (!pairList.isEmpty()) {
                    ArrayList mappedNames = new ArrayList(CollectionSizes.collectionSizeOrDefault(pairList, 10));
                    for (Pair pair : (Iterable<Pair>) pairList) {
                        Object name = pair.second;
                        String address = ((BluetoothDevice) pair.first).getAddress();
                        // Each item is the name, two spaces, then the device address.
                        mappedNames.add(name + "  " + address);
                    }
                    String[] items = (String[]) mappedNames.toArray(new String[0]);
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                    AlertDialog.Builder dialog = dialogBuilder.setTitle(Strings.translate("Adaptador BLE"))
                            .setItems(items, new DeviceChoiceListener(pairList, activity, 1));
                    AppHelper.checkNotNullExpressionValue(dialog, "setItems(...)");
                    Measurement2.showDialogSafely(dialog);
                }
                break;
            }
            default: {
                // Other modes use these slots: payload is the trace label, extra the action,
                // handle the state and callback the completer.
                String sectionLabel = (String) param5;
                Action action = (Action) param4;
                ObservableValue state = (ObservableValue) param3;
                FutureCompleter callback = (FutureCompleter) param2;
                // Read once so that beginSection and endSection stay paired even if tracing is
                // toggled mid-run.
                boolean tracing = TraceHelper.isTraceEnabled();
                try {
                    if (tracing) {
                        AppHelper.checkNotNullParameter(sectionLabel, "label");
                        Trace.beginSection(TraceHelper.sectionName(sectionLabel));
                    }
                    // Any Throwable from the action becomes a FailedState and goes to
                    // callback.fail. Success publishes the shared SortOrders.reverseOrder value to
                    // both. The outer finally closes the trace section in either case.
                    try {
                        action.invoke();
                        TaskState success = SortOrders.reverseOrder;
                        state.setValue(success);
                        callback.complete(success);
                    } catch (Throwable e) {
                        state.setValue(new FailedState(e));
                        callback.fail(e);
                    }
                } finally {
                    if (tracing) {
                        Trace.endSection();
                    }
                }
                break;
            }
        }
    }
}
