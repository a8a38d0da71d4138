/*
 * The adapter and connection screen, built in code: a title row with the connection status, a row
 * of actions (choose adapter, car, sensor check, module scan, recording, support log), a command
 * line for raw AT/OBD requests and the connection log below. Adapter choice covers Bluetooth
 * Classic (paired or found by discovery), BLE and Wi-Fi TCP host:port; the "escolher" extra opens
 * that choice as soon as the screen shows. The shared session comes from DashboardStore, so the
 * connection outlives this screen.
 */
package com.minenia.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import unnamed.Action;
import unnamed.ActionClickListener;
import unnamed.ActivityAction;
import unnamed.AppHelper;
import unnamed.BinaryCallback;
import unnamed.BluetoothDialogShowListener;
import unnamed.BluetoothPairReceiver;
import unnamed.CarProfileManager;
import unnamed.ConfigHolder;
import unnamed.ConnectionState;
import unnamed.CoreUtils;
import unnamed.CsvRecorder;
import unnamed.Dashboard;
import unnamed.DashUtils;
import unnamed.DashboardStore;
import unnamed.DiagnosticsAction;
import unnamed.DiagnosticsCallback;
import unnamed.DiagnosticsDialogListener;
import unnamed.DiagnosticsMessageSink;
import unnamed.DiagnosticsTask;
import unnamed.DialogClickHandler;
import unnamed.DialogClickListener2;
import unnamed.DialogOption;
import unnamed.DiscoveryDialogDismissListener;
import unnamed.DispatchTask2;
import unnamed.EditorDoneListener;
import unnamed.EnumBase;
import unnamed.EventLogger;
import unnamed.FaultToggleListener;
import unnamed.FileUtils;
import unnamed.FormSaveListener;
import unnamed.Measurement2;
import unnamed.MultiActionTask;
import unnamed.NotificationHelper;
import unnamed.Pair;
import unnamed.Palette;
import unnamed.PidDef;
import unnamed.Reading;
import unnamed.ReadingState;
import unnamed.ReportExporter;
import unnamed.Screen;
import unnamed.ScreenUpdater;
import unnamed.SelectionClickListener;
import unnamed.SessionHolder;
import unnamed.StatusCardView;
import unnamed.Strings;
import unnamed.SupportUtils;
import unnamed.Triple;

import com.minenia.conn.GiroService;

public final class DiagnosticsActivity extends Activity implements Palette {
    /** Request code of the Bluetooth/location permission request made before a discovery. */
    public static final int REQUEST_CODE = 7;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The open Classic discovery dialog, so a second one is not stacked on it. */
    public AlertDialog discoveryDialog;
    /** The module scan progress dialog; cleared when the scan summary arrives. */
    public AlertDialog scanDialog;
    public ScrollView logScroll;
    public TextView logView;
    public TextView statusView;
    public Button vehicleButton;
    public Button recordButton;
    // The live sensor cards, and "Reativar %d" for the sensors turned off on this car.
    public StatusCardView sensorCards;
    public Button reenableButton;

    // Kept as fields so onStop removes exactly the listeners onStart added.
    public final DiagnosticsCallback stateListener = new DiagnosticsCallback(this, 2);
    public final DiagnosticsCallback logLineListener = new DiagnosticsCallback(this, 4);
    public final DiagnosticsCallback scanListener = new DiagnosticsCallback(this, 7);

    public static String deviceLabel(BluetoothDevice device) {
        String name = device.getName();
        return (name == null ? Strings.translate("(sem nome)") : name) + " (" + device.getAddress() + ")";
    }

    /** Rewrites the discovery list from the found devices, in discovery order. */
    public static void refreshDeviceList(ArrayAdapter adapter, LinkedHashMap devices) {
        ArrayList labels = new ArrayList();
        for (Object device : devices.values()) {
            labels.add(deviceLabel((BluetoothDevice) device));
        }
        adapter.clear();
        adapter.addAll(labels);
        adapter.notifyDataSetChanged();
    }

    public final SessionHolder getModel() {
        return DashboardStore.INSTANCE.getConnection(this);
    }

    public final EventLogger getLogger() {
        return DashboardStore.INSTANCE.getLogger(this);
    }

    public final int dp(int dp) {
        // Truncates like the other screens: 14 dp at density 2.75 gives 38 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public final TextView makeTextView(String text, float textSize, int color, boolean bold) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(textSize);
        textView.setTextColor(color);
        if (bold) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return textView;
    }

    public final Button makeButton(String text, View.OnClickListener onClick) {
        Button button = new Button(this);
        button.setText(text);
        button.setAllCaps(false);
        button.setOnClickListener(onClick);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.setMarginEnd(dp(6));
        button.setLayoutParams(params);
        return button;
    }

    private Button actionButton(String text, Action action) {
        return makeButton(text, new ActionClickListener(action, 3));
    }

    /** Dismisses a dialog that may already be gone or belong to a finished window. */
    public final void dismissSafely(AlertDialog dialog) {
        if (dialog == null) {
            return;
        }
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Throwable th) {
            CoreUtils.createFailure(th);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme and locale first: every colour and text below is computed once, when its view is
        // made.
        DashUtils.applyTheme(this);
        DashboardStore.applyLocale(this);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(1);
        column.setBackgroundColor(DashUtils.adjustColorForTheme(-16777216));
        column.setPadding(dp(16), dp(12), dp(16), dp(12));

        LinearLayout titleRow = new LinearLayout(this);
        titleRow.setOrientation(0);
        titleRow.setGravity(16);
        titleRow.addView(makeTextView(Strings.translate("Diagnóstico"), 22.0f, DashUtils.adjustColorForTheme(-1), true), new LinearLayout.LayoutParams(0, -2, 1.0f));
        statusView = makeTextView("", 14.0f, DashUtils.adjustColorForTheme(Color.rgb(150, 160, 175)), false);
        titleRow.addView(statusView);
        column.addView(titleRow);

        LinearLayout actions = new LinearLayout(this);
        actions.setOrientation(0);
        actions.addView(actionButton(Strings.translate("Escolher adaptador"), new DiagnosticsAction(this, 3)));
        vehicleButton = actionButton("", new DiagnosticsAction(this, 4));
        actions.addView(vehicleButton);
        actions.addView(actionButton(Strings.translate("Verificar sensores do carro"), new DiagnosticsAction(this, 5)));
        actions.addView(actionButton(Strings.translate("Varredura completa"), new DiagnosticsAction(this, 6)));
        actions.addView(actionButton(Strings.translate("Varredura UDS"), new DiagnosticsAction(this, 11)));
        actions.addView(actionButton(Strings.translate("Teste km do ABS"), new DiagnosticsAction(this, 12)));
        recordButton = actionButton("", new DiagnosticsAction(this, 0));
        actions.addView(recordButton);
        actions.addView(actionButton(Strings.translate("Enviar log ao suporte"), new DiagnosticsAction(this, 1)));
        actions.addView(actionButton(Strings.translate("Compartilhar log (WhatsApp, e-mail…)"), new DiagnosticsAction(this, 7)));
        actions.addView(actionButton(Strings.translate("Desconectar"), new DiagnosticsAction(this, 8)));
        // The actions outgrow a phone's width, so they scroll sideways.
        HorizontalScrollView actionScroll = new HorizontalScrollView(this);
        actionScroll.addView(actions);
        column.addView(actionScroll);

        CheckBox showUnverified = new CheckBox(this);
        showUnverified.setText(Strings.translate("Mostrar PIDs não verificados"));
        showUnverified.setTextColor(DashUtils.adjustColorForTheme(-1));
        showUnverified.setChecked(getSharedPreferences("minenia", 0).getBoolean("show_unverified", false));
        showUnverified.setOnCheckedChangeListener(new FaultToggleListener(new DiagnosticsCallback(this, 1)));
        column.addView(showUnverified);
        reenableButton = actionButton("", new DiagnosticsAction(this, 9));
        column.addView(reenableButton);
        sensorCards = new StatusCardView(this, this);
        sensorCards.setOnLockedTap(new DiagnosticsCallback(this, 0));
        ScrollView cardScroll = new ScrollView(this);
        cardScroll.addView(sensorCards);
        column.addView(cardScroll, new LinearLayout.LayoutParams(-1, 0, 1.0f));

        // Raw command line: Enter or the button sends the typed AT/OBD command.
        LinearLayout commandRow = new LinearLayout(this);
        commandRow.setOrientation(0);
        commandRow.setGravity(16);
        EditText command = new EditText(this);
        command.setSingleLine(true);
        command.setHint(Strings.translate("Comando (ex.: ATRV · vários com ;  ATSH7E1;ATCRA7E9;2102)"));
        command.setTextColor(DashUtils.adjustColorForTheme(-1));
        MultiActionTask send = new MultiActionTask(command, 8, this);
        command.setOnEditorActionListener(new EditorDoneListener(send));
        commandRow.addView(command, new LinearLayout.LayoutParams(0, -2, 1.0f));
        commandRow.addView(actionButton(Strings.translate("Enviar"), send));
        commandRow.addView(actionButton(Strings.translate("Pedido"), new DiagnosticsAction(this, 10)));
        column.addView(commandRow);

        logView = makeTextView("", 12.0f, DashUtils.adjustColorForTheme(Color.rgb(190, 200, 210)), false);
        logView.setTypeface(Typeface.MONOSPACE);
        logView.setTextIsSelectable(true);
        logScroll = new ScrollView(this);
        logScroll.addView(logView);
        // Height 0 with weight 1 lets the log take whatever the rows above leave.
        column.addView(logScroll, new LinearLayout.LayoutParams(-1, 0, 1.0f));

        FrameLayout root = new FrameLayout(this);
        root.addView(column, new FrameLayout.LayoutParams(-1, -1));
        setContentView(root);
        CoreUtils.preserveInsetPadding(column);
        CarProfileManager.addNavigationBar(this, root, column, Screen.DIAGNOSTICS, null, 44, null, 80);

        showLogTail();
        refreshVehicleButton();
        refreshRecordButton();
        if (getIntent().getBooleanExtra("escolher", false)) {
            // Posted so the choice opens over the finished screen, not during its creation.
            mainHandler.post(new DiagnosticsTask(this, 0));
        } else if (DashboardStore.getAdapter(this) == null) {
            // No adapter saved yet: a single paired OBD adapter is connected without asking.
            mainHandler.post(new DiagnosticsTask(this, 1));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        SessionHolder model = getModel();
        model.addListener(stateListener);
        model.scanListener = scanListener;
        getLogger().addListener(logLineListener);
        renderState(model.state);
        refresh();
    }

    @Override
    public final void onStop() {
        SessionHolder model = getModel();
        model.removeListener(stateListener);
        // Another screen may have taken the slot meanwhile; only our own listener is removed.
        if (model.scanListener == scanListener) {
            model.scanListener = null;
        }
        getLogger().removeListener(logLineListener);
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        dismissSafely(discoveryDialog);
        dismissSafely(scanDialog);
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Adds one line to the on-screen log and keeps its end in view. */
    public final void appendLog(final String line) {
        // The logger calls in on whatever thread logged; views change only on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(() -> appendLog(line));
            return;
        }
        if (isDestroyed()) {
            return;
        }
        TextView view = logView;
        if (view == null) {
            AppHelper.throwUninitialized("logView");
            throw null;
        }
        view.append(line);
        view.append("\n");
        // Posted: the new height is known only after the next layout pass.
        mainHandler.post(new DiagnosticsTask(this, 2));
    }

    /** Starts the on-screen log with the end of the saved log, so earlier attempts stay visible. */
    private void showLogTail() {
        File file = getLogger().file;
        if (!file.exists()) {
            return;
        }
        try {
            List lines = FileUtils.readLines(file);
            int from = Math.max(0, lines.size() - 200);
            StringBuilder sb = new StringBuilder();
            for (Object line : lines.subList(from, lines.size())) {
                sb.append((String) line).append('\n');
            }
            logView.setText(sb.toString());
            mainHandler.post(new DiagnosticsTask(this, 2));
        } catch (Throwable th) {
            CoreUtils.createFailure(th);
        }
    }

    public final void renderState(ReadingState state) {
        TextView view = statusView;
        if (view == null || state == null) {
            return;
        }
        ConnectionState connection = state.state;
        String text = Strings.translate(connection.label);
        if (state.detail.length() > 0) {
            text = text + " · " + state.detail;
        }
        view.setText(text);
        int color;
        if (connection == ConnectionState.LIVE) {
            color = Color.rgb(90, 200, 120);
        } else if (connection == ConnectionState.IDLE) {
            color = Color.rgb(150, 160, 175);
        } else if (connection == ConnectionState.RETRYING) {
            color = Color.rgb(220, 80, 80);
        } else {
            color = Color.rgb(220, 170, 60);
        }
        view.setTextColor(DashUtils.adjustColorForTheme(color));
        sensorCards.setReadings(state.readings);
        // The recording's minutes count up as the readings arrive.
        refreshRecordButton();
    }

    /**
     * Redraws the sensor cards, with a locked cell per Pro block of the car's dashboard while
     * unlicensed, and "Reativar %d" while sensors of this car are turned off.
     */
    public final void refresh() {
        Button button = reenableButton;
        if (button == null) {
            return;
        }
        Set off = DashboardStore.getSensorsOff(this, CarProfileManager.INSTANCE.getCurrentCarId(this));
        button.setText(Strings.format("Reativar %d", Integer.valueOf(off.size())));
        button.setVisibility(off.isEmpty() ? View.GONE : View.VISIBLE);
        ArrayList locked = new ArrayList();
        if (!AppHelper.isProLicensed(this)) {
            for (Object cell : CoreUtils.lockedWidgetsByLabel((Dashboard) DashboardStore.resolveDashboard(this).second).entrySet()) {
                locked.add(new Pair(((java.util.Map.Entry) cell).getKey(), ((java.util.Map.Entry) cell).getValue()));
            }
        }
        sensorCards.setLocked(locked);
        sensorCards.removeAllViews();
        sensorCards.setReadings(getModel().state.readings);
        refreshRecordButton();
    }

    /**
     * A card's tap (ClickHandler2 7): the sensor's newest reading goes into its card, and its
     * details (BinaryCallback) show.
     */
    @Override
    public final void bind(PidDef pid, Object cell) {
        Reading reading = null;
        for (Object item : getModel().state.readings) {
            if (((Reading) item).pid.id.equals(pid.id)) {
                reading = (Reading) item;
            }
        }
        if (reading != null && cell != null) {
            ((TextView) ((Pair) cell).first).setText(unnamed.FuelUi.formatValue(reading));
        }
        new BinaryCallback(2, this).combine(pid, reading);
    }

    /** Asks to re-enable every sensor switched off for the current car. */
    public final void confirmReenableSensors() {
        String carId = CarProfileManager.INSTANCE.getCurrentCarId(this);
        Set off = DashboardStore.getSensorsOff(this, carId);
        if (off.isEmpty()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(Strings.translate("Sensores desativados"))
                .setMessage(Strings.format("Reativar os %d sensores desativados? Eles serão testados de novo na próxima leitura.", Integer.valueOf(off.size())))
                .setPositiveButton(Strings.translate("Reativar"), new DialogClickHandler(this, carId, off, 5))
                .setNegativeButton(Strings.translate("Cancelar"), null);
        Measurement2.showDialogSafely(builder);
    }

    /** Sensors were re-enabled: the list is redrawn and the next reading tests them again. */
    public final void markRescan() {
        getLogger().log("Sensores serão testados de novo na próxima leitura");
        refresh();
    }

    public final void refreshVehicleButton() {
        Button button = vehicleButton;
        if (button != null) {
            button.setText(Strings.format("Carro: %s", DashboardStore.getVehicle(this).label()));
        }
    }

    private void refreshRecordButton() {
        Button button = recordButton;
        if (button != null) {
            CsvRecorder recorder = getModel().recorder;
            button.setText(recorder != null ? Strings.format("■ Parar gravação (%s min)", String.valueOf((System.currentTimeMillis() - recorder.startTimeMillis) / 60000))
                    : Strings.translate("● Gravar diagnóstico"));
        }
    }

    /** Lists the car models; the choice is saved and reported back through DiagnosticsCallback 5. */
    public final void pickVehicle() {
        ArrayList models = new ArrayList();
        ArrayList labels = new ArrayList();
        for (Object model : unnamed.CarModel.values()) {
            models.add(model);
            labels.add(((unnamed.CarModel) model).label());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(Strings.translate("Carro"))
                .setItems((CharSequence[]) labels.toArray(new String[0]), new DialogClickHandler(this, models, new DiagnosticsCallback(this, 5), 12));
        Measurement2.showDialogSafely(builder);
    }

    /** The adapter choice: Bluetooth Classic (paired or new), BLE, Wi-Fi TCP or the system settings. */
    public final void pickAdapterType() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        ArrayList options = new ArrayList();
        options.add(new DialogOption(Strings.translate("Bluetooth (adaptadores pareados)"), new ActivityAction(0, this, DiagnosticsActivity.class, "pickPairedAdapter", "pickPairedAdapter()V", 0, 0)));
        options.add(new DialogOption(Strings.translate("Bluetooth: procurar e parear um adaptador novo"), new ActivityAction(0, this, DiagnosticsActivity.class, "startBluetoothScan", "startBluetoothScan()V", 0, 1)));
        options.add(new DialogOption(Strings.translate("Bluetooth BLE (buscar 8 s)"), new ActivityAction(0, this, DiagnosticsActivity.class, "scanBle", "scanBle()V", 0, 2)));
        options.add(new DialogOption(Strings.translate("Wi-Fi"), new ActivityAction(0, this, DiagnosticsActivity.class, "askTcpAddress", "askTcpAddress()V", 0, 3)));
        options.add(new DialogOption(Strings.translate("Abrir o Bluetooth do Android"), new ActivityAction(0, this, DiagnosticsActivity.class, "openBluetoothSettings", "openBluetoothSettings()V", 0, 4)));
        ArrayList labels = new ArrayList();
        for (Object option : options) {
            labels.add(((DialogOption) option).label);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(Strings.translate("Tipo de adaptador"))
                .setItems((CharSequence[]) labels.toArray(new String[0]), new SelectionClickListener(5, options));
        Measurement2.showDialogSafely(builder);
    }

    /** Saves the target as the adapter, then (re)connects the shared session and its service. */
    public final void connectTo(EnumBase target) {
        DashboardStore.saveAdapter(this, target);
        getLogger().log(Strings.format("Conectando em %s", target.getDisplayName()));
        getModel().connect(target);
        try {
            NotificationHelper.startForeground(this, new Intent(this, GiroService.class));
        } catch (Throwable th) {
            // Android may refuse a foreground start from the background; the session still runs
            // while this screen is open.
            getLogger().log("Serviço em segundo plano não iniciou: " + th.getClass().getSimpleName());
        }
        refreshVehicleButton();
    }

    /** Drops the current connection (before a BLE search, or on request) and stops the service. */
    public final void stopGiroService() {
        getModel().disconnect(true);
        try {
            stopService(new Intent(this, GiroService.class));
        } catch (Throwable th) {
            CoreUtils.createFailure(th);
        }
    }

    private boolean hasDiscoveryPermissions() {
        ArrayList missing = new ArrayList();
        String[] needed = Build.VERSION.SDK_INT >= 31
                ? new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"}
                : new String[]{"android.permission.ACCESS_FINE_LOCATION"};
        for (String permission : needed) {
            if (checkSelfPermission(permission) != 0) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        requestPermissions((String[]) missing.toArray(new String[0]), REQUEST_CODE);
        return false;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result is a request interrupted (one was still pending): nothing was granted, and
        // starting the search again would only ask again.
        if (requestCode != REQUEST_CODE || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != 0) {
                // Refused: only the app's settings page can grant it now.
                AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(Strings.translate("Permissão necessária"))
                        .setMessage(Strings.translate("Sem a permissão de dispositivos próximos (Bluetooth) o MineNia não encontra o adaptador. Libere em Configurações → Apps → MineNia → Permissões."))
                        .setPositiveButton(Strings.translate("Abrir configurações"), new DiagnosticsDialogListener(this, 0))
                        .setNegativeButton(Strings.translate("Fechar"), null);
                Measurement2.showDialogSafely(builder);
                return;
            }
        }
        startBluetoothScan();
    }

    /** Classic discovery in a dialog: tap a found adapter to pair (PIN 1234, then 0000) and connect. */
    public final void startBluetoothScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            getLogger().log(Strings.translate("Esta central não tem Bluetooth."));
            return;
        }
        if (!adapter.isEnabled()) {
            DashUtils.ensureBluetoothEnabled(this, true);
            return;
        }
        if (!hasDiscoveryPermissions()) {
            return;
        }
        // One discovery dialog at a time.
        if (discoveryDialog != null && discoveryDialog.isShowing()) {
            return;
        }
        LinkedHashMap devices = new LinkedHashMap();
        // Already paired devices are offered by "adaptador pareado", not by the search.
        Set paired = new HashSet();
        try {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                paired.add(device.getAddress());
            }
        } catch (Throwable th) {
            CoreUtils.createFailure(th);
        }
        ArrayAdapter listAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, new ArrayList());
        ConfigHolder dialogHolder = new ConfigHolder(null);
        ConfigHolder pairingHolder = new ConfigHolder(null);
        ConfigHolder pinsHolder = new ConfigHolder(null);
        BluetoothPairReceiver receiver = new BluetoothPairReceiver(devices, this, pairingHolder, dialogHolder, pinsHolder, paired, listAdapter);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(Strings.translate("Procurando adaptadores… (ligue a ignição)"))
                .setAdapter(listAdapter, null)
                .setNeutralButton(Strings.translate("Procurar de novo"), null)
                .setNegativeButton(Strings.translate("Fechar"), null)
                .create();
        dialogHolder.value = dialog;
        dialog.setOnShowListener(new BluetoothDialogShowListener(dialogHolder, devices, adapter, pairingHolder, pinsHolder, this, listAdapter));
        dialog.setOnDismissListener(new DiscoveryDialogDismissListener(adapter, this, dialogHolder, receiver));
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.device.action.FOUND");
        filter.addAction("android.bluetooth.device.action.NAME_CHANGED");
        filter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
        filter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
        filter.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
        if (Build.VERSION.SDK_INT >= 33) {
            NotificationHelper.registerDiagnosticsReceiver(this, receiver, filter);
        } else {
            registerReceiver(receiver, filter);
        }
        discoveryDialog = dialog;
        dialog.show();
        adapter.cancelDiscovery();
        adapter.startDiscovery();
    }

    /** Runs the module scan once the adapter is back; polls once a second for up to 30 s. */
    public final void awaitReconnectThenScan(int attempt) {
        SessionHolder model = getModel();
        if (model.state != null && model.state.state == ConnectionState.LIVE) {
            new DiagnosticsDialogListener(this, 3).onClick(null, 0);
            return;
        }
        if (attempt == 0) {
            getLogger().log(Strings.translate("Aguardando o adaptador reconectar…"));
        }
        if (attempt >= 30 || isFinishing()) {
            getLogger().log(Strings.translate("O adaptador não reconectou; tente a varredura de novo mais tarde."));
            return;
        }
        final int next = attempt + 1;
        mainHandler.postDelayed(() -> awaitReconnectThenScan(next), 1000L);
    }

    /**
     * Shows the progress of the module scan (or the UDS scan, the ABS test); Cancel asks it to stop.
     * A scan tapped while one runs comes here too (DiagnosticsDialogListener 3), so the module
     * scan's title is the table's Varredura em andamento….
     */
    public final void showScanProgress() {
        if (scanDialog != null && scanDialog.isShowing()) {
            return;
        }
        TextView progressText = makeTextView(Strings.translate("Começando…"), 13.0f, DashUtils.adjustColorForTheme(-1), false);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(1);
        layout.setPadding(dp(20), dp(12), dp(20), 0);
        ProgressBar bar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        bar.setIndeterminate(true);
        layout.addView(bar);
        layout.addView(progressText);
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(Strings.translate(new String[]{"Varredura em andamento…", "Varredura UDS", "Teste km do ABS"}[getModel().scanKind]))
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton(Strings.translate("Em segundo plano"), null)
                .setNegativeButton(Strings.translate("Cancelar"), new DiagnosticsDialogListener(this, 5));
        scanDialog = Measurement2.showDialogSafely(builder);
        getModel().logListener = new DiagnosticsMessageSink(this, progressText, 1);
    }

    /**
     * "● Gravar diagnóstico": with modules found by a scan, asks which to record ("Só as marcadas",
     * DialogClickHandler 6, or "Todas"); without, records at once. A running recording stops.
     */
    public final void askRecording() {
        LinkedHashMap blocksByModule = new LinkedHashMap();
        for (Object block : DashboardStore.loadDiscoveredBlocks(this)) {
            String module = ((unnamed.DiscoveredMessage) block).header;
            Integer count = (Integer) blocksByModule.get(module);
            blocksByModule.put(module, count == null ? 1 : count + 1);
        }
        if (getModel().recorder != null || blocksByModule.isEmpty()) {
            toggleRecording();
            return;
        }
        ArrayList modules = new ArrayList(blocksByModule.keySet());
        String[] labels = new String[modules.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = Strings.format("Central %s (%d blocos)", modules.get(i), blocksByModule.get(modules.get(i)));
        }
        boolean[] checked = new boolean[labels.length];
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(Strings.translate("Gravar quais centrais?"))
                .setMultiChoiceItems(labels, checked, new unnamed.SelectionChangeListener(checked))
                .setPositiveButton(Strings.translate("Só as marcadas"), new DialogClickHandler(modules, this, checked, 6))
                .setNeutralButton(Strings.translate("Todas"), new DiagnosticsDialogListener(this, 4))
                .setNegativeButton(Strings.translate("Cancelar"), null);
        Measurement2.showDialogSafely(builder);
    }

    /**
     * Starts a diagnostic recording, or stops the one running. While it runs the session polls in
     * diagnostic mode (DashboardStore.isAggressive): the chosen modules' blocks (includedCodes),
     * or all that a scan found.
     */
    public final void toggleRecording() {
        SessionHolder model = getModel();
        CsvRecorder recorder = model.recorder;
        if (recorder != null) {
            model.recorder = null;
            DashboardStore.includedCodes = null;
            recorder.flush();
            getLogger().log("Gravação parada: " + recorder.file.getName());
        } else {
            // The recorder names its own file (gravacao-<date>.csv) inside the folder it is given.
            CsvRecorder started = new CsvRecorder(new File(getFilesDir(), "gravacoes"));
            model.recorder = started;
            getLogger().log("Gravando: " + started.file.getName());
        }
        // After the recorder changed, so the poll set rebuilt reads it.
        model.pidsReloadNeeded = true;
        refreshRecordButton();
    }

    /** The support form: contact, name and car, remembered for next time. */
    public final void showSupportForm() {
        SharedPreferences prefs = getSharedPreferences("minenia", 0);
        String defaultVehicle = DashboardStore.getVehicle(this).label();
        EditText contact = new EditText(this);
        contact.setHint(Strings.translate("E-mail ou WhatsApp para resposta (opcional)"));
        contact.setText(prefs.getString("contato_suporte", ""));
        EditText name = new EditText(this);
        name.setHint(Strings.translate("Seu nome (opcional)"));
        name.setText(prefs.getString("nome_suporte", ""));
        EditText vehicle = new EditText(this);
        vehicle.setHint(Strings.translate("Veículo (opcional)"));
        String savedVehicle = prefs.getString("veiculo_suporte", "");
        vehicle.setText(savedVehicle == null || savedVehicle.length() == 0 ? defaultVehicle : savedVehicle);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(1);
        layout.setPadding(dp(20), dp(8), dp(20), 0);
        layout.addView(contact);
        layout.addView(makeTextView(Strings.translate("Usado só para responder ao seu pedido de suporte."), 12.0f, DashUtils.adjustColorForTheme(Color.GRAY), false));
        layout.addView(name);
        layout.addView(vehicle);
        layout.addView(makeTextView(Strings.translate("Tudo opcional. Usado só para o suporte identificar e responder ao seu pedido."), 12.0f, DashUtils.adjustColorForTheme(Color.GRAY), false));
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(Strings.translate("Enviar log ao suporte"))
                .setView(layout)
                .setPositiveButton(Strings.translate("Enviar"), new FormSaveListener(contact, name, vehicle, prefs, defaultVehicle, this))
                .setNegativeButton(Strings.translate("Cancelar"), null);
        Measurement2.showDialogSafely(builder);
    }

    /**
     * Says what goes to the support server (with the custom PIDs when the car has them) and lets
     * the user send only the newest part of the log or all of it.
     */
    public final void sendSupportLog(final String contact, final String name, final String vehicle) {
        String notice = Strings.translate("O diagnóstico (conexão, adaptador e leituras do carro) vai para o servidor do MineNia e fica guardado por 30 dias, só para o suporte. Nomes de celulares e outros aparelhos Bluetooth são apagados antes do envio.\n\nEnviar agora?");
        if (new File(CarProfileManager.getCurrentCarDir(this), "pids-importados-torque.json").exists()) {
            notice = Strings.translate("O envio inclui seus PIDs personalizados (pedido, fórmula e nome).") + "\n\n" + notice;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(Strings.translate("Enviar log ao suporte"))
                .setMessage(notice)
                .setPositiveButton(Strings.translate("Enviar só o novo"), (dialog, which) -> uploadSupportLog(contact, name, vehicle, true))
                .setNeutralButton(Strings.translate("Enviar log completo"), (dialog, which) -> uploadSupportLog(contact, name, vehicle, false))
                .setNegativeButton(Strings.translate("Cancelar"), null);
        Measurement2.showDialogSafely(builder);
    }

    /** Packs the diagnostic report and uploads it off the UI thread; the result shows in a dialog. */
    private void uploadSupportLog(final String contact, final String name, final String vehicle, final boolean onlyNew) {
        final TextView progressText = makeTextView(Strings.translate("Preparando…"), 13.0f, DashUtils.adjustColorForTheme(-1), false);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(1);
        layout.setPadding(dp(20), dp(12), dp(20), 0);
        ProgressBar bar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        bar.setIndeterminate(true);
        layout.addView(bar);
        layout.addView(progressText);
        final AlertDialog progress = Measurement2.showDialogSafely(new AlertDialog.Builder(this)
                .setTitle(Strings.translate("Enviar log ao suporte")).setView(layout).setCancelable(false));
        getLogger().log("Enviando o log…");
        final CsvRecorder recorder = getModel().recorder;
        if (recorder != null) {
            recorder.flush();
        }
        final android.content.Context app = getApplicationContext();
        new Thread(() -> {
            Object result;
            try {
                Pair packed = ReportExporter.export(app, recorder != null ? recorder.file : null, onlyNew, null);
                File zip = (File) packed.second;
                runOnUiThread(() -> progressText.setText(Strings.translate("Enviando o log…")));
                Triple sent = (Triple) SupportUtils.uploadLog(app, zip, contact, name, vehicle, new ScreenUpdater(this, progressText, zip.length() / 1024));
                ReportExporter.markSent(app, zip);
                // What went is the user's choice; DispatchTask2 3 reports it.
                result = new Triple(sent.first, sent.second, Boolean.valueOf(onlyNew));
            } catch (Throwable th) {
                result = CoreUtils.createFailure(th);
            }
            runOnUiThread(new DispatchTask2(progress, result, this, 3));
        }).start();
    }

    /** Packs the report and opens the share sheet (DispatchRunnable 23 on the UI thread). */
    public final void shareReport() {
        getLogger().log("Preparando o diagnóstico para compartilhar…");
        new Thread(new DiagnosticsTask(this, 3)).start();
    }

    /** Asks for a raw request (header and bytes) that is sent as typed. */
    public final void askRawRequest() {
        EditText input = new EditText(this);
        input.setSingleLine(true);
        input.setHint("7E0 22F190");
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(Strings.translate("Pedido à central"))
                .setView(input)
                .setPositiveButton(Strings.translate("Enviar"), new DialogClickListener2(input, this, 1))
                .setNegativeButton(Strings.translate("Cancelar"), null);
        Measurement2.showDialogSafely(builder);
    }

    /** Confirms a long job before it starts; mode is the DiagnosticsDialogListener that runs it. */
    public final void confirm(String title, String message, String positive, int mode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(Strings.translate(title))
                .setMessage(Strings.translate(message))
                .setPositiveButton(Strings.translate(positive), new DiagnosticsDialogListener(this, mode))
                .setNegativeButton(Strings.translate("Cancelar"), null);
        Measurement2.showDialogSafely(builder);
    }
}
