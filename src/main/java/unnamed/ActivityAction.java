/*
 * Runs one of seven screen actions on the receiver held by this function reference, with kind
 * choosing the branch in invoke. Kinds 0 to 4 treat the receiver as a DiagnosticsActivity and
 * cover choosing a paired adapter, starting a scan, a timed BLE scan, entering a TCP address and
 * opening the system Bluetooth settings. Kind 5 and any other value treat it as an
 * EconomyActivity. Every branch returns Unit.INSTANCE, so outcomes reach the user only through the
 * activity's logger, dialogs or new activities. In the BLE branch, the scan callback and a task
 * posted eight seconds later share one counter and one map.
 */
package unnamed;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.widget.EditText;

import com.minenia.ui.DiagnosticsActivity;
import com.minenia.ui.EconomyActivity;
import com.minenia.ui.RefuelHistoryActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import kotlin.Unit;

/** Ações das telas de diagnóstico e de economia; {@code kind} escolhe qual delas roda. */
public final class ActivityAction extends AbstractFunctionReference implements Action {
    /**
     * Branch selector for invoke: 0 paired-device picker, 1 startBluetoothScan, 2 BLE scan, 3 TCP
     * address dialog, 4 Bluetooth settings, 5 refuel history, and any other value the new-trip
     * reset dialog.
     */
    public final int kind;

    /**
     * The first six arguments go to the superclass unchanged; this class keeps only kind.
     */
    public ActivityAction(int arity, Object receiver, Class owner, String name, String sig, int flags, int kind) {
        super(arity, receiver, owner, name, sig, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                DiagnosticsActivity diagnosticsActivity = (DiagnosticsActivity) receiver;
                // Calling getClass throws NullPointerException at once if the receiver is null,
                // before any Bluetooth work starts.
                diagnosticsActivity.getClass();
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter == null) {
                    diagnosticsActivity.getLogger().log("Bluetooth indisponível.");
                    return Unit.INSTANCE;
                }
                // A disabled adapter only triggers the enable request; the user has to run the
                // action again once Bluetooth is on.
                if (!bluetoothAdapter.isEnabled()) {
                    DashUtils.ensureBluetoothEnabled(diagnosticsActivity, true);
                    return Unit.INSTANCE;
                }
                Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
                AppHelper.checkNotNullExpressionValue(bondedDevices, "getBondedDevices(...)");
                // The dialog labels are built from this same sorted list, and the list is handed
                // to the click listener, so the index of a tapped item points to the matching
                // device.
                final List list = CollectionUtils2.sortedWith(bondedDevices, new FieldComparator(5));
                if (list.isEmpty()) {
                    EventLogger logger = diagnosticsActivity.getLogger();
                    logger.log(Strings.translate("Nenhum aparelho pareado: use \"procurar e parear um adaptador novo\"."));
                    // With nothing paired, it moves on to scanning for new devices instead of
                    // showing an empty dialog.
                    diagnosticsActivity.startBluetoothScan();
                    return Unit.INSTANCE;
                }
                ArrayList arrayList = new ArrayList(CollectionSizes.collectionSizeOrDefault(list, 10));
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    BluetoothDevice device = (BluetoothDevice) it.next();
                    String name = device.getName();
                    // Each label is the name, two spaces, then the address; a device whose name is
                    // null shows "?" as its name.
                    arrayList.add((name == null ? "?" : name) + "  " + device.getAddress());
                }
                Object[] array = arrayList.toArray(new String[0]);
                AlertDialog.Builder itemsBuilder = new AlertDialog.Builder(diagnosticsActivity);
                AlertDialog.Builder items = itemsBuilder.setTitle(Strings.translate("Adaptador pareado")).setItems((CharSequence[]) array, new PairedDeviceClickListener(list, diagnosticsActivity, 0));
                AppHelper.checkNotNullExpressionValue(items, "setItems(...)");
                Measurement2.showDialogSafely(items);
                return Unit.INSTANCE;
            }
            case 1: {
                DiagnosticsActivity diagnosticsActivity2 = (DiagnosticsActivity) receiver;
                diagnosticsActivity2.startBluetoothScan();
                return Unit.INSTANCE;
            }
            case 2: {
                final DiagnosticsActivity diagnosticsActivity3 = (DiagnosticsActivity) receiver;
                diagnosticsActivity3.getClass();
                BluetoothAdapter bluetoothAdapter2 = BluetoothAdapter.getDefaultAdapter();
                // A disabled adapter is set to null, so it gives a null scanner just as a missing
                // adapter does, and both cases share the single log message below.
                if (bluetoothAdapter2 != null && !bluetoothAdapter2.isEnabled()) {
                    bluetoothAdapter2 = null;
                }
                final BluetoothLeScanner scanner = bluetoothAdapter2 != null ? bluetoothAdapter2.getBluetoothLeScanner() : null;
                if (scanner == null) {
                    diagnosticsActivity3.getLogger().log("BLE indisponível ou Bluetooth desligado.");
                    return Unit.INSTANCE;
                }
                // Any state other than IDLE stops the service before the scan starts, as the
                // logged message says.
                if (diagnosticsActivity3.getModel().state.state != ConnectionState.IDLE) {
                    diagnosticsActivity3.getLogger().log("Desconectando o adaptador atual para buscar BLE.");
                    diagnosticsActivity3.stopGiroService();
                }
                // Before Android 12, BLE scans return nothing while location is off.
                if (Build.VERSION.SDK_INT < 31) {
                    LocationManager locationManager = diagnosticsActivity3.getSystemService(LocationManager.class);
                    // The scan is blocked only when both the gps and the network providers are
                    // off; one enabled provider is enough, and a null LocationManager skips the
                    // check.
                    if (locationManager != null && !locationManager.isProviderEnabled("gps") && !locationManager.isProviderEnabled("network")) {
                        diagnosticsActivity3.getLogger().log("Localização desligada: no Android 8–11 a busca BLE não encontra nada sem ela. Ligue o GPS e tente de novo.");
                        return Unit.INSTANCE;
                    }
                }
                // seen keeps insertion order; seen and found are given to both the scan callback
                // and the delayed task, so the task sees what the callback gathered.
                final LinkedHashMap seen = new LinkedHashMap();
                final IntBox found = new IntBox(0);
                final BleScanCallback bleScanCallback = new BleScanCallback(found, seen, diagnosticsActivity3);
                boolean hasSystemFeature = diagnosticsActivity3.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le");
                diagnosticsActivity3.getLogger().log("Buscando adaptadores BLE por 8 s… (central declara BLE: " + hasSystemFeature + ")");
                scanner.startScan(bleScanCallback);
                // The 8000 ms delay matches the 8 s announced in the log line, and the task
                // receives the scanner and callback it needs.
                diagnosticsActivity3.mainHandler.postDelayed(new DiagnosticTask(diagnosticsActivity3, found, seen, scanner, bleScanCallback, 0), 8000L);
                return Unit.INSTANCE;
            }
            case 3: {
                DiagnosticsActivity diagnosticsActivity4 = (DiagnosticsActivity) receiver;
                diagnosticsActivity4.getClass();
                EditText editText = new EditText(diagnosticsActivity4);
                EnumBase savedTarget = DashboardStore.getAdapter(diagnosticsActivity4);
                TcpEndpoint tcpEndpoint = savedTarget instanceof TcpEndpoint ? (TcpEndpoint) savedTarget : null;
                // The field is prefilled from the saved adapter only when it is a TcpEndpoint, as
                // host:port; any other saved type, or none, falls back to the default address.
                String str = tcpEndpoint != null ? tcpEndpoint.host + ":" + tcpEndpoint.port : null;
                if (str == null) {
                    str = "192.168.0.10:35000";
                }
                editText.setText(str);
                // 17 is TYPE_CLASS_TEXT (1) combined with TYPE_TEXT_VARIATION_URI (16).
                editText.setInputType(17);
                AlertDialog.Builder builder = new AlertDialog.Builder(diagnosticsActivity4);
                // The Conectar listener gets the EditText itself, so it reads whatever the user
                // typed when the button is pressed.
                AlertDialog.Builder positiveButton = builder.setTitle(Strings.translate("Endereço (host:porta)")).setView(editText).setPositiveButton(Strings.translate("Conectar"), new DialogClickListener2(editText, diagnosticsActivity4, 0));
                CommonUtils.setNegativeButtonChecked("Cancelar", positiveButton, null, "setNegativeButton(...)");
                return Unit.INSTANCE;
            }
            case 4: {
                DiagnosticsActivity diagnosticsActivity5 = (DiagnosticsActivity) receiver;
                diagnosticsActivity5.getClass();
                Object result;
                // The intents run from the generic Bluetooth settings action, through two explicit
                // classes in com.android.settings, to the general settings screen as a last
                // resort.
                List list2 = ArrayUtils.listOf(new Intent[]{new Intent("android.settings.BLUETOOTH_SETTINGS"), new Intent().setClassName("com.android.settings", "com.android.settings.Settings$BluetoothSettingsActivity"), new Intent().setClassName("com.android.settings", "com.android.settings.bluetooth.BluetoothSettings"), new Intent("android.settings.SETTINGS")});
                if (!list2.isEmpty()) {
                    // Tries each settings screen until one of them opens.
                    Iterator it2 = list2.iterator();
                    do {
                        if (!it2.hasNext()) {
                            EventLogger logger2 = diagnosticsActivity5.getLogger();
                            logger2.log(Strings.translate("Esta central bloqueia as configurações do Android. Use \"procurar e parear um adaptador novo\"."));
                            return Unit.INSTANCE;
                        }
                        Intent intent = (Intent) it2.next();
                        try {
                            // 268435456 is FLAG_ACTIVITY_NEW_TASK. Any Throwable from
                            // startActivity, such as ActivityNotFoundException, is stored as a
                            // failure, so the loop moves on to the next intent.
                            diagnosticsActivity5.startActivity(intent.addFlags(268435456));
                            result = Unit.INSTANCE;
                        } catch (Throwable th) {
                            result = CoreUtils.createFailure(th);
                        }
                    } while (result instanceof ResultFailure);
                    return Unit.INSTANCE;
                }
                EventLogger logger3 = diagnosticsActivity5.getLogger();
                logger3.log(Strings.translate("Esta central bloqueia as configurações do Android. Use \"procurar e parear um adaptador novo\"."));
                return Unit.INSTANCE;
            }
            case 5: {
                EconomyActivity economyActivity = (EconomyActivity) receiver;
                economyActivity.getClass();
                // Licensed users open RefuelHistoryActivity directly; everyone else gets the pro
                // dialog titled with the feature name.
                if (AppHelper.isProLicensed(economyActivity)) {
                    economyActivity.startActivity(new Intent(economyActivity, RefuelHistoryActivity.class));
                } else {
                    CarProfileManager.showProDialog(economyActivity, Strings.translate("Histórico de abastecimentos"), new EconomyNavigationTask(economyActivity, 1));
                }
                return Unit.INSTANCE;
            }
            default: {
                final EconomyActivity economyActivity2 = (EconomyActivity) receiver;
                economyActivity2.getClass();
                // Only the Zerar button triggers EconomyDialogListener with kind 1; the dialog
                // text says the trip average and km restart, while the calibration and the tank
                // average stay.
                AlertDialog.Builder message = new AlertDialog.Builder(economyActivity2).setTitle(Strings.translate("Nova viagem")).setMessage(Strings.translate("A média e os km da viagem recomeçam agora. A calibração e a média do tanque continuam."));
                CommonUtils.setNegativeButtonChecked("Cancelar", message.setPositiveButton(Strings.translate("Zerar"), new EconomyDialogListener(economyActivity2, 1)), null, "setNegativeButton(...)");
                return Unit.INSTANCE;
            }
        }
    }
}
