package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's one OBD session (DashboardStore.getConnection): connects to the saved adapter on a
 * worker thread, initialises the ELM327, polls the car's PIDs and publishes each ReadingState to
 * the screens and the service. It reconnects by itself until stopped.
 */
public final class SessionHolder {
    // Progress lines of a module scan name the ECU first, e.g. "Central 7E0: ...".
    public static final RegexPattern scanPattern = new RegexPattern("Central ([0-9A-F]{3,8})");
    // Order of the sensors in lists: engine first, then the derived values.
    public static final List displayOrder = ArrayUtils.listOf(new String[]{"sae.rpm", "sae.speed", "sae.coolant", "sae.load",
            "sae.map", "sae.boost", "calc.boost", "sae.iat", "sae.maf", "sae.fuel_level", "sae.ecu_voltage"});
    // Stand-in for the Kotlin companion some callers touch; it holds nothing.
    public static final ConfigHolder placeholder = new ConfigHolder();

    public final Context context;
    public final EventLogger logger;
    // Builds the PidSet to poll for the current car (ConfigurableTask 3).
    public final Action task;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    // Requests typed in the diagnostics console or sent by the learn screen, run between polls.
    public final ConcurrentLinkedQueue pendingRequests = new ConcurrentLinkedQueue();
    public final StringBuilder logBuffer = new StringBuilder();

    public volatile ReadingState state = new ReadingState(ConnectionState.IDLE, "", null, null, 252);
    // Cabin climate for the climate screen; unavailable until the climate module is heard.
    public volatile ClimateState climate = new ClimateState(new CabinReading(), null, 0L, null, 0L, true, null);
    public volatile WorkerState worker;
    public volatile EnumBase adapter;
    // The open link while a session runs; null when idle.
    public volatile Transport2 activeConnection;
    public volatile CsvRecorder recorder;

    public volatile boolean closed;
    public volatile boolean connecting;
    public volatile boolean connected;
    // Screens set this after changing what should be polled; the loop rebuilds its PID set.
    public volatile boolean pidsReloadNeeded;
    public volatile boolean busy;
    public volatile boolean scanning;
    public volatile boolean scanQueued;
    // What a scan runs: 0 the module scan, 1 the UDS scan, 2 the ABS test.
    public volatile int scanKind;
    public volatile boolean cancelRequested;
    public volatile boolean learning;
    public volatile boolean learnClosed;
    // The climate screen is open.
    public volatile boolean active;
    // A foreground task (scan, learn) holds the adapter; polling pauses.
    public volatile boolean gpsActive;
    public volatile Boolean moduleResponding;
    // Poll rounds per second over the last rounds; NaN before the first one.
    public volatile Double sampleRate = Double.NaN;
    // The engine ECU reports a fault (MIL on); null while unknown.
    public volatile Boolean engineFault;

    // Single-slot listeners of the screens that own them.
    public volatile ValueConsumer callback;
    public volatile ValueConsumer scanListener;
    public volatile ValueConsumer logListener;
    public volatile ValueConsumer statusListener;
    public volatile ValueConsumer connectionListener;
    public volatile ValueConsumer confirmListener;
    public volatile ResultHandler resultHandler;
    public volatile ValueConsumer faultListener;
    // A PID to read once for the custom PIDs screen and the consumer of the text to show.
    public volatile Pair pendingTest;

    public String note;
    public ResultHandler noteAction;
    public String statusText;
    public String matchedId;
    public FreezeFrame freezeFrame;
    public Readiness readiness;
    public DiscoveryState discovery;
    // The model the car's VIN names (source "VIN"), set when the VIN is read at connection.
    public PendingVehicle pendingVehicle;
    // The VIN the car answered to 0902 at connection (readVin); null until read or when it gives none.
    public volatile String vin;
    // The modules' signature of a car with no VIN that differs from the car in use (readSignature),
    // asked about on the dashboard ("Parece outro carro").
    public volatile String pendingSignature;
    // The summary of the live connection (buildSummary), until the dashboard hands it to DialogTask 1.
    public volatile org.json.JSONObject connectionSummary;
    public CarModel vehicleOverride;
    // Car recognised from the adapter's answers, offered to the user until accepted or refused.
    public Detection pendingSuggestion;
    // Fault codes the user chose to hide.
    public final Set blockedCodes = new LinkedHashSet();
    // Header -> whether that ECU answered last time, for the modules card.
    public final LinkedHashMap ecuStates = new LinkedHashMap();
    // The trip's log (files/viagens), which outlives a dashboard created again; DashboardActivity.tripLog.
    public final CsvTripLogger tripLog;
    // Work an ActionRunnable posted for this session runs, picked by its mode; null entries are
    // skipped.
    public volatile PendingTask pendingTask;
    public volatile DashboardMenuAction firstAction;
    public volatile DashboardMenuAction secondAction;
    public volatile DashboardMenuAction thirdAction;
    public volatile DashboardMenuAction fourthAction;

    public SessionHolder(Context context, EventLogger logger, Action task) {
        AppHelper.checkNotNullParameter(context, "context");
        AppHelper.checkNotNullParameter(logger, "logger");
        this.context = context;
        this.logger = logger;
        this.task = task;
        this.tripLog = new CsvTripLogger(new File(context.getFilesDir(), "viagens"));
    }

    public final void addListener(ValueConsumer listener) {
        AppHelper.checkNotNullParameter(listener, "listener");
        this.listeners.addIfAbsent(listener);
        // A new screen shows the current state at once instead of waiting for the next poll.
        final ReadingState current = this.state;
        this.mainHandler.post(new DispatchRunnable(SupportUtils.singletonList(listener), 6, current));
    }

    public final void removeListener(ValueConsumer listener) {
        this.listeners.remove(listener);
    }

    /** Stores the new state and hands it to every listener on the main thread. */
    public final void setState(ReadingState newState) {
        AppHelper.checkNotNullParameter(newState, "state");
        this.state = newState;
        this.mainHandler.post(new DispatchRunnable(new ArrayList(this.listeners), 6, newState));
    }

    public final void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    /** Starts a session with adapter, ending the current one first. */
    public final synchronized void connect(EnumBase adapter) {
        AppHelper.checkNotNullParameter(adapter, "adapter");
        stopWorker();
        this.adapter = adapter;
        this.closed = false;
        this.connecting = true;
        WorkerState next = new WorkerState();
        next.running = true;
        Thread thread = new Thread(new DispatchTask2(this, adapter, next, 1), "obd-session");
        thread.setDaemon(true);
        next.worker = thread;
        this.worker = next;
        thread.start();
    }

    /** Ends the session; with userRequest the link stays down until connect is called again. */
    public final synchronized void disconnect(boolean userRequest) {
        stopWorker();
        this.connecting = false;
        this.connected = false;
        if (userRequest) {
            this.closed = true;
        }
        endSamples();
        setState(new ReadingState(ConnectionState.IDLE, "", null, null, 252));
    }

    /**
     * The readings stopped: an empty sample makes FuelEconomy publish that it has none, rather
     * than keep the last live figures.
     */
    private void endSamples() {
        FuelEconomy.INSTANCE.processSample(this.context, new LinkedHashMap(), System.currentTimeMillis());
    }

    public final void stop() {
        disconnect(true);
    }

    private void stopWorker() {
        WorkerState current = this.worker;
        this.worker = null;
        if (current == null) {
            return;
        }
        current.running = false;
        // Closing the link wakes a worker blocked on a read.
        closeLink(current.state);
        if (current.worker != null) {
            current.worker.interrupt();
        }
    }

    /**
     * Queues a line of ';'-separated requests ("HEADER REQUEST" or an AT command) for the session
     * loop, whole, so the session runs all of it in one pass.
     */
    public final void sendRequests(String requests) {
        AppHelper.checkNotNullParameter(requests, "requests");
        this.pendingRequests.add(requests);
    }

    /**
     * A car recognised while connected differs from the chosen one: it is used for this session,
     * and the screen listening for confirmation (DispatchRunnable case 4) may offer to keep it.
     */
    public final void applyVehicle(CarModel model, String source) {
        AppHelper.checkNotNullParameter(model, "model");
        this.vehicleOverride = model;
        this.pidsReloadNeeded = true;
        this.logger.log("Veículo reconhecido: " + model.getDisplayName() + (source != null ? " (" + source + ")" : ""));
        this.mainHandler.post(new DispatchRunnable(this, 4, model));
    }

    public final void setModuleResponding(boolean responding) {
        this.moduleResponding = responding;
    }

    /**
     * Records whether the ECU at header answered. A module that stops answering while the car is
     * stopped is only switched off, so it is logged once per change.
     */
    public final void reportEcuState(String header, boolean responded, boolean vehicleStopped) {
        Object before = this.ecuStates.put(header, responded);
        if (before == null || ((Boolean) before).booleanValue() != responded) {
            String name = ObdScanner.ECU_NAMES.get(header);
            this.logger.log("Central " + header + (name != null ? " (" + name + ")" : "") + (responded ? ": respondendo" : vehicleStopped ? ": sem resposta (carro parado)" : ": sem resposta"));
        }
    }

    /** Starts a CSV recording of every request and answer in files/gravacoes. */
    public final synchronized CsvRecorder startRecording() {
        CsvRecorder current = this.recorder;
        if (current != null) {
            return current;
        }
        File dir = new File(this.context.getFilesDir(), "gravacoes");
        dir.mkdirs();
        String name = "gravacao-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + ".csv";
        CsvRecorder started = new CsvRecorder(new File(dir, name));
        this.recorder = started;
        this.logger.log("Gravação iniciada: " + name);
        return started;
    }

    public final synchronized void stopRecording() {
        CsvRecorder current = this.recorder;
        this.recorder = null;
        if (current != null) {
            try {
                current.writer.close();
            } catch (IOException e) {
                // The rows written so far are already flushed.
            }
            this.logger.log("Gravação encerrada: " + current.file.getName());
        }
    }

    /**
     * The session loop, run on the worker thread: connect, initialise the adapter, poll until the
     * worker stops. A lost link is retried after a pause; no answer means the ignition is off.
     */
    public final void handle(EnumBase adapter, WorkerState worker) {
        long retryDelay = 2000L;
        while (worker.running) {
            Transport2 link = null;
            AdapterInfo info = null;
            try {
                setState(new ReadingState(ConnectionState.CONNECTING, adapter.getDisplayName(), null, null, 252));
                link = openLink(adapter);
                worker.setState(link);
                this.activeConnection = link;
                AdapterSession session = new AdapterSession(link, this.logger, false);
                link.session = session;
                session.setListener(new ActionCallback(session, this, worker, 0));
                setState(new ReadingState(ConnectionState.INITIALIZING, "", null, null, 252));
                String init = AdapterSettings.getInitCommands(this.context);
                List extra = init == null ? EmptyList.INSTANCE : ArrayUtils.listOf(init.split(";"));
                // Automatic (no fixed protocol) is the vehicle profile's protocol, "0" for the generic one.
                ReleaseInfo vehicle = DashboardStore.loadVehicleData(this.context);
                info = session.initWithFallback(AdapterSettings.protocolOr(this.context, vehicle.protocol), extra);
                readVin(session, vehicle.obdHeader);
                readSignature(session, vehicle.obdHeader);
                setState(new ReadingState(ConnectionState.INITIALIZING, Strings.translate("Conectado! Verificando os sensores disponíveis…"), null, null, 252));
                readSupportedPids(session, vehicle.obdHeader);
                this.connecting = false;
                this.connected = true;
                this.connectionSummary = buildSummary(session, info, vehicle.obdHeader);
                retryDelay = 2000L;
                boolean limited = info.detectAdapterType() == AdapterType.CLONE;
                boolean bleClone = limited && adapter instanceof BleDevice;
                pollLoop(session, worker, info, limited, bleClone);
            } catch (InterruptedException e) {
                break;
            } catch (Exception e) {
                if (!worker.running) {
                    break;
                }
                String reason = e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
                this.logger.log("Conexão: " + reason + "; nova tentativa em " + retryDelay / 1000 + " s");
                endSamples();
                // The user gets the first commit's advice, for a link that did not open, an adapter
                // that answered but refused a required AT command of the set-up (not ELM327), or a
                // car that did not answer, with the raw reason after it.
                boolean notElm = link != null && info == null && e instanceof SessionException && !(e instanceof AdapterException);
                String shown = link == null && reason.equals(Strings.translate("Bluetooth desligado")) ? reason
                        : Strings.translate(link == null ? "O adaptador recusou a conexão: confira a ignição, feche outros apps OBD e veja se ele não está conectado à central."
                        : notElm ? "Este adaptador não fala ELM327 (provavelmente só funciona com o app do fabricante). Recomendamos o Vgate iCar Pro."
                        : "Não conectou. Confira se o carro está ligado e se o adaptador não está conectado a outro app; depois toque em Conectar.") + " (" + reason + ")";
                setState(new ReadingState(ConnectionState.RETRYING, shown, null, null, 252));
                try {
                    Thread.sleep(retryDelay);
                } catch (InterruptedException stopped) {
                    break;
                }
                // Backs off up to 30 s so a car left off does not drain the phone.
                retryDelay = Math.min(retryDelay * 2, 30000L);
            } finally {
                closeLink(link);
                this.activeConnection = null;
                this.connected = false;
            }
        }
    }

    private void pollLoop(AdapterSession session, WorkerState worker, AdapterInfo info, boolean limited, boolean bleClone) throws InterruptedException {
        PidSet pidSet = (PidSet) this.task.invoke();
        ObdPidPoller poller = newPoller(pidSet);
        ConfigHolder pidStore = new ConfigHolder(pidSet);
        ConfigHolder pollerStore = new ConfigHolder(poller);
        TelemetryReader reader = new TelemetryReader(new IntBox(), pidStore, session, this, pollerStore, new LongBox());
        long lastRound = 0L;
        Set narrowed = DashboardStore.hiddenCodes;
        while (worker.running) {
            // Learn's candidates shown live (learning) or dropped (learnClosed) change the set too,
            // and so does a screen's narrowed set (hiddenCodes) put back when the screen stops.
            if (this.pidsReloadNeeded || this.learning || this.learnClosed || narrowed != DashboardStore.hiddenCodes) {
                this.pidsReloadNeeded = this.learning = this.learnClosed = false;
                narrowed = DashboardStore.hiddenCodes;
                pidSet = (PidSet) this.task.invoke();
                pidStore.value = pidSet;
                poller = newPoller(pidSet);
                pollerStore.value = poller;
            }
            runPendingRequests(session);
            runPendingClear(reader);
            runPendingFaultRead(reader);
            runPendingTest(reader, pidSet);
            runPendingSensorCheck(reader, pidSet);
            runPendingScan(session, this.state.state == ConnectionState.LIVE && askedEverySensor(poller));
            if (this.gpsActive) {
                Thread.sleep(200L);
                continue;
            }
            try {
                long now = System.currentTimeMillis();
                // Nothing due this pass: wait a little instead of spinning and flooding the screens.
                // Each request gets 2 s to answer (doubled in compatibility mode).
                if (poller.poll(reader, 2000L).isEmpty() && this.state.state == ConnectionState.LIVE) {
                    Thread.sleep(50L);
                    continue;
                }
                synchronized (this) {
                    // A round that ends after disconnect publishes nothing: the session's end stands.
                    if (!worker.running) {
                        break;
                    }
                    // Economy (trip, tank, odometer) and the hour meter integrate each round.
                    FuelEconomy.INSTANCE.processSample(this.context, poller.latestReadings, now);
                    HourMeterTracker.INSTANCE.onReadings(this.context, poller.latestReadings, now);
                    setState(new ReadingState(ConnectionState.LIVE, "", info, limited, new ArrayList(poller.latestReadings.values()), bleClone));
                }
                if (lastRound != 0L && now > lastRound) {
                    // Smoothed, so one slow answer does not make the learn screen jump.
                    double rate = 1000.0 / (now - lastRound);
                    Double previous = this.sampleRate;
                    this.sampleRate = previous.isNaN() ? rate : previous * 0.8 + rate * 0.2;
                }
                lastRound = now;
            } catch (AdapterException e) {
                throw e;
            } catch (NoDataException e) {
                // The adapter answers but no ECU does: the ignition is off.
                endSamples();
                setState(new ReadingState(ConnectionState.WAITING_IGNITION, "", info, null, 16));
                Thread.sleep(2000L);
            }
        }
    }

    /** Clears the fault codes when Measurement2.setSpeedNote queued it, logging the user's note. */
    private void runPendingClear(TelemetryReader reader) {
        final ResultHandler done = this.noteAction;
        if (done == null) {
            return;
        }
        this.noteAction = null;
        this.logger.log("Apagar falhas" + (this.note != null ? this.note : ""));
        this.note = null;
        ClearResult result;
        try {
            result = new ObdScanner(reader, this.logger).clearDtcs();
        } catch (RuntimeException e) {
            this.logger.log("Apagar falhas: " + e.getMessage());
            result = new ClearResult(false, null);
        }
        final ClearResult outcome = result;
        this.mainHandler.post(() -> done.accept(outcome));
    }

    /**
     * A faults screen or dialog set faultListener: reads the fault codes of each module once,
     * with readiness and freeze frame, and hands the module list to that listener.
     */
    private void runPendingFaultRead(TelemetryReader reader) {
        final ValueConsumer listener = this.faultListener;
        if (listener == null) {
            return;
        }
        this.faultListener = null;
        ObdScanner scanner = new ObdScanner(reader, this.logger);
        // Pajero models have their other modules on the same bus; other cars only the engine.
        Iterable headers = DashboardStore.getVehicle(this.context).isPajero()
                ? ObdScanner.ECU_NAMES.keySet() : SupportUtils.singletonList("7E0");
        final ArrayList modules = new ArrayList();
        try {
            for (Object header : headers) {
                modules.add("7E0".equals(header) ? scanner.readStoredDtcs((String) header) : scanner.readEcuDtcs((String) header));
            }
            this.readiness = ObdScanner.readMonitorStatus(scanner);
            this.freezeFrame = ObdScanner.readEcuSensorData(scanner);
            this.engineFault = this.readiness != null ? Boolean.valueOf(this.readiness.milOn) : null;
        } catch (RuntimeException e) {
            this.logger.log("Leitura de falhas: " + e.getMessage());
        }
        this.mainHandler.post(() -> listener.accept(modules));
    }

    /**
     * The custom PIDs screen asked to read one PID once (pendingTest: the PID and the consumer of
     * the text to show): polls it alone and hands over, in the table's words, its value with the
     * unit, the module's refusal (7F, which the poller marks "não suportado"), no answer (NO DATA),
     * no reading at all, or why it failed.
     */
    private void runPendingTest(TelemetryReader reader, PidSet pidSet) {
        final Pair test = this.pendingTest;
        if (test == null) {
            return;
        }
        this.pendingTest = null;
        PidDef pid = (PidDef) test.first;
        String text;
        try {
            List readings = new ObdPidPoller(SupportUtils.singletonList(pid), pidSet.obdHeader, new LogLine(this.logger)).poll(reader, 2000L);
            Reading reading = readings.isEmpty() ? null : (Reading) readings.get(0);
            text = reading == null ? Strings.translate("Não lido")
                    : reading.value != null ? Strings.translate("Valor calculado") + ": " + FuelUi.formatValue(reading) + (pid.unit != null ? " " + pid.unit : "")
                    : "não suportado".equals(reading.detail) ? Strings.translate("a central recusou o pedido")
                    : Strings.translate("dados inválidos") + (reading.detail != null ? " (" + reading.detail + ")" : "");
        } catch (NoDataException e) {
            text = Strings.translate("Sem resposta (NO DATA)");
        } catch (RuntimeException e) {
            text = e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
        }
        final String result = text;
        this.mainHandler.post(() -> ((ValueConsumer) test.second).accept(result));
    }

    /**
     * The sensor check (DiagnosticsDialogListener 1 set connectionListener): asks each sensor of
     * the polled set once, turns off for this car (sens_off) those that give no value, reports
     * progress to logListener and the ScanResult2 to connectionListener. Three adapter failures in
     * a row stop it (a clone that cannot keep up), any other adapter error at once; the untested
     * sensors stay on.
     */
    private void runPendingSensorCheck(TelemetryReader reader, PidSet pidSet) {
        final ValueConsumer done = this.connectionListener;
        if (done == null) {
            return;
        }
        this.connectionListener = null;
        ArrayList asked = new ArrayList();
        for (Object item : pidSet.pids) {
            if (!((PidDef) item).isRequestEmpty()) {
                asked.add(item);
            }
        }
        ArrayList removed = new ArrayList();
        int responded = 0;
        int failures = 0;
        String stoppedAt = null;
        for (int i = 0; i < asked.size() && !this.cancelRequested && stoppedAt == null; i++) {
            PidDef pid = (PidDef) asked.get(i);
            final String line = Strings.format("Sensores: %d de %d (%s)", i + 1, asked.size(), Strings.translate(pid.shortName));
            final ValueConsumer sink = this.logListener;
            if (sink != null) {
                this.mainHandler.post(() -> sink.accept(line));
            }
            try {
                List readings = new ObdPidPoller(SupportUtils.singletonList(pid), pidSet.obdHeader, new LogLine(this.logger)).poll(reader, 2000L);
                failures = 0;
                if (!readings.isEmpty() && ((Reading) readings.get(0)).value != null) {
                    responded++;
                } else {
                    removed.add(pid.id);
                }
            } catch (NoDataException e) {
                failures = 0;
                removed.add(pid.id);
            } catch (AdapterException e) {
                if (++failures >= 3) {
                    stoppedAt = Strings.translate("o adaptador falhou várias vezes seguidas (provável clone); os sensores não testados continuam ativos");
                }
            } catch (SessionException e) {
                // STOPPED, BUFFER FULL or a bus error: the check ends there, with what it found so far.
                stoppedAt = e.getMessage();
            }
        }
        if (!removed.isEmpty()) {
            String carKey = CarProfileManager.INSTANCE.getCurrentCarKey(this.context);
            LinkedHashSet off = new LinkedHashSet(DashboardStore.getSensorsOff(this.context, carKey));
            off.addAll(removed);
            DashboardStore.setSensorsOff(this.context, carKey, off);
            this.pidsReloadNeeded = true;
        }
        this.logger.log("Verificar sensores: " + responded + " responderam; desativados: " + removed);
        final ScanResult2 result = new ScanResult2(responded, removed, stoppedAt, this.cancelRequested);
        this.connecting = false;
        this.mainHandler.post(() -> done.accept(result));
    }

    /**
     * Runs the module scan the diagnostics screen asked for (scanning), or resumes the one a
     * dropped link cut (scanQueued): finds the modules, reads their blocks, saves the blocks where
     * Learn and the PID sets read them (blocos-descobertos.txt, "header pedido bytes rx") with a
     * report in gravacoes, and hands the summary to scanListener. Progress goes to the log and to
     * logListener.
     */
    private void runPendingScan(AdapterSession session, boolean live) {
        // A resume waits for the live session to have asked every sensor once (live), so the
        // screen waiting for LIVE finds it queued or running, and its summary counts all the
        // readings. So does a scan asked while the link came up (no poll round yet).
        if (this.scanning && this.state.state == ConnectionState.INITIALIZING) {
            this.scanQueued = true;
            this.scanning = false;
        }
        if (!this.scanning && !(this.scanQueued && live)) {
            return;
        }
        this.scanning = true;
        this.scanQueued = false;
        this.busy = true;
        ValueConsumer progress = line -> {
            this.logger.log((String) line);
            final ValueConsumer sink = this.logListener;
            if (sink != null) {
                this.mainHandler.post(() -> sink.accept(line));
            }
            return kotlin.Unit.INSTANCE;
        };
        if (this.scanKind != 0) {
            runUdsScan(session, progress);
            return;
        }
        DiagnosticScanner scanner = new DiagnosticScanner(new ResponseFetcher(session, this, 0), progress, () -> this.cancelRequested, false, new BinaryCallback(0, this));
        DiscoveryState state = this.discovery;
        ModuleScanSummary summary;
        try {
            if (state == null) {
                state = new DiscoveryState(DiagnosticScanner.discoverCentrals(scanner));
                this.discovery = state;
            }
            scanner.scanEcus(state);
            ArrayList modules = new ArrayList();
            for (Object central : state.requests) {
                modules.add(((EcuDefinition) central).header);
            }
            if (!this.cancelRequested) {
                StringBuilder lines = new StringBuilder();
                for (Object found : state.foundItems) {
                    HttpRequestKey block = (HttpRequestKey) found;
                    lines.append(block.header + " " + block.request + " " + block.body.length + " " + block.target + "\n");
                }
                FileUtils.writeText(DashboardStore.discoveredBlocksFile(this.context), lines.toString());
                File dir = new File(this.context.getFilesDir(), "gravacoes");
                dir.mkdirs();
                FileUtils.writeText(new File(dir, "varredura-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + ".txt"),
                        CarProfileManager.buildScanReport(state.requests, state.foundItems, state.itemsByKey));
                this.pidsReloadNeeded = true;
            }
            summary = new ModuleScanSummary(modules, modules.size(), this.state.readings.size(), state.foundItems.size(), this.cancelRequested, null);
            this.discovery = null;
        } catch (Exception e) {
            // The link dropped (a read's IOException comes undeclared): the scan resumes from the
            // next block once the adapter is back, unless the same request already failed 3 times.
            Pair last = scanner.lastRequest;
            Object failures = state != null && state.lastMessage != null ? state.itemsByKey.get(state.lastMessage) : null;
            this.scanQueued = failures != null && (Integer) failures < 3;
            postScanSummary(new ModuleScanSummary(EmptyList.INSTANCE, 0, 0, 0, false, last != null ? (String) last.first : "?"));
            throw e;
        } finally {
            this.scanning = false;
            this.busy = false;
        }
        postScanSummary(summary);
    }

    /**
     * The UDS scan (scanKind 1) and the ABS test (scanKind 2), run as the module scan is: service
     * 22 over the identifier ranges (DiagnosticScanner.readDiagnostics) for the modules found that
     * have no blocks saved, or for the brake modules that answer, with their diagnostic session
     * (10C0 first). The identifiers found join the saved blocks, with a report in gravacoes; the
     * progress also goes to the status ("Varredura UDS: ", LogMessageHandler 1).
     */
    private void runUdsScan(AdapterSession session, ValueConsumer progress) {
        boolean abs = this.scanKind == 2;
        ValueConsumer status = new LogMessageHandler(this, this.worker, this.state.adapter, 1);
        ValueConsumer log = line -> {
            progress.accept(line);
            return status.accept(line);
        };
        DiagnosticScanner scanner = new DiagnosticScanner(new ResponseFetcher(session, this, 0), log, () -> this.cancelRequested, abs, new BinaryCallback(0, this));
        File blocksFile = DashboardStore.discoveredBlocksFile(this.context);
        ArrayList modules = new ArrayList();
        ArrayList found = new ArrayList();
        try {
            Set withBlocks = new LinkedHashSet();
            for (Object block : DashboardStore.loadDiscoveredBlocks(this.context)) {
                withBlocks.add(((DiscoveredMessage) block).header);
            }
            ArrayList centrals = abs ? scanner.findCentrals(new ArrayList(DiagnosticScanner.brakeHeaders)) : DiagnosticScanner.discoverCentrals(scanner);
            for (Object central : centrals) {
                String header = ((EcuDefinition) central).header;
                modules.add(header);
                if (abs || !withBlocks.contains(header)) {
                    found.addAll(DiagnosticScanner.readDiagnostics(scanner, header));
                }
            }
            if (!this.cancelRequested) {
                StringBuilder lines = new StringBuilder(blocksFile.exists() ? FileUtils.readText(blocksFile, java.nio.charset.StandardCharsets.UTF_8) : "");
                for (Object item : found) {
                    HttpRequestKey block = (HttpRequestKey) item;
                    // An identifier an earlier scan saved stays saved once.
                    if (!("\n" + lines).contains("\n" + block.header + " " + block.request + " ")) {
                        lines.append(block.header + " " + block.request + " " + block.body.length + " " + block.target + "\n");
                    }
                }
                FileUtils.writeText(blocksFile, lines.toString());
                File dir = new File(this.context.getFilesDir(), "gravacoes");
                dir.mkdirs();
                FileUtils.writeText(new File(dir, (abs ? "varredura-abs-" : "varredura-uds-") + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + ".txt"),
                        CarProfileManager.buildScanReport(centrals, found, new LinkedHashMap()));
                this.pidsReloadNeeded = true;
                if (abs) {
                    log.accept(Strings.translate("Teste concluído: envie o log ao suporte."));
                }
            }
        } catch (Exception e) {
            Pair last = scanner.lastRequest;
            postScanSummary(new ModuleScanSummary(EmptyList.INSTANCE, 0, 0, 0, false, last != null ? (String) last.first : "?"));
            throw e;
        } finally {
            this.scanning = false;
            this.busy = false;
        }
        // The summary lists these modules with those whose blocks are saved (the ABS test finds only
        // the brake modules): it counts them all.
        Set listed = new LinkedHashSet(modules);
        for (Object block : DashboardStore.loadDiscoveredBlocks(this.context)) {
            listed.add(((DiscoveredMessage) block).header);
        }
        postScanSummary(new ModuleScanSummary(modules, listed.size(), this.state.readings.size(), found.size(), this.cancelRequested, null));
    }

    // Read on the main thread, so the diagnostics screen open at that moment gets the summary.
    private void postScanSummary(final ModuleScanSummary summary) {
        this.mainHandler.post(() -> {
            ValueConsumer listener = this.scanListener;
            if (listener != null) {
                listener.accept(summary);
            }
        });
    }

    /**
     * Asks the car its VIN (0902): the car is then known by it ("vin:" id), the car already saved
     * under it, else the car in use when that one has no VIN yet, else a new car of the VIN's
     * model; the model the VIN names waits in pendingVehicle, and is suggested (pendingSuggestion)
     * when the profile in use is another. A car that doesn't answer keeps vin null.
     */
    private void readVin(AdapterSession session, String header) {
        this.vin = null;
        this.pendingSuggestion = null;
        String read;
        try {
            ArrayList payloads = new ArrayList();
            for (Object answer : AdapterSession.queryEcu$default(session, header, "0902", null, 0L, 28)) {
                payloads.add(((RawResponse) answer).data);
            }
            read = VinModels.extractVin(payloads);
        } catch (NoDataException | IOException e) {
            read = null;
        }
        if (read == null) {
            return;
        }
        this.vin = read;
        String name = VinModels.modelFromVin(read);
        CarModel model = name == null ? null : "TRITON".equals(name) ? CarModel.L200 : CarModel.valueOf(name);
        this.pendingVehicle = model == null ? null : new PendingVehicle(model, "VIN");
        this.logger.log("VIN: " + read);
        this.logger.log(Strings.format("Veículo detectado: %s", model == null ? Strings.translate("não identificado (VIN de outro modelo)")
                : Strings.format("%s (pelo VIN)", model.label())));
        CarProfileManager cars = CarProfileManager.INSTANCE;
        String carId = "vin:" + read;
        String current = cars.getCurrentCarId(this.context);
        if (!CarProfileManager.getCarList(this.context).contains(carId) && !StringSearch.startsWith(current, "vin:", false)) {
            CarProfileManager.renameCar(this.context, current, carId);
        } else {
            CarProfileManager.cachedCoords = null;
            cars.switchCar(this.context, carId, model);
        }
        // A model other than the profile in use is offered on the dashboard, unless it was refused
        // for this car (DialogClickHandler 4).
        String declined = this.context.getSharedPreferences("minenia", 0).getString("vin_declined|" + cars.getCurrentCarKey(this.context), null);
        if (model != null && model != DashboardStore.getVehicle(this.context) && !read.equals(declined)) {
            this.pendingSuggestion = new Detection(model, read);
        }
    }

    /**
     * A car that gives no VIN is told apart by its modules. The signature is what the session
     * already reads from the car at connection: the answers to the supported-PIDs request (0100),
     * each module's address with its bitmap, sorted and joined by ";". The car known by the VIN it
     * just gave keeps its signature too, so its modules pick it when the VIN goes unanswered. A
     * saved signature picks its car; the first one of a car in use without a VIN or a signature is
     * kept for it; any other waits in pendingSignature for the dashboard's question.
     */
    private void readSignature(AdapterSession session, String header) {
        this.pendingSignature = null;
        java.util.TreeSet answers = new java.util.TreeSet();
        try {
            for (Object answer : AdapterSession.queryEcu$default(session, header, "0100", null, 0L, 28)) {
                answers.add(answer.toString());
            }
        } catch (NoDataException e) {
            return;
        }
        String signature = CollectionUtils2.joinToString(answers, ";", null, null, null, 62);
        CarProfileManager cars = CarProfileManager.INSTANCE;
        String known = this.context.getSharedPreferences("minenia", 0).getString("carsig@" + signature, null);
        String current = cars.getCurrentCarId(this.context);
        if (this.vin != null) {
            cars.saveCarSignature(this.context, signature);
        } else if (known != null) {
            CarProfileManager.cachedCoords = null;
            cars.switchCar(this.context, known, null);
            this.logger.log(Strings.format("Veículo detectado: %s", Strings.format("%s (pelas centrais)", CarProfileManager.getCarLabel(this.context, known))));
        } else if (!StringSearch.startsWith(current, "vin:", false) && this.context.getSharedPreferences("minenia", 0).getString("sig@car:" + current, null) == null) {
            cars.saveCarSignature(this.context, signature);
        } else {
            this.pendingSignature = signature;
        }
    }

    /**
     * The connection summary that the dashboard's question describes: when (quando, which
     * sendSummary leaves out of its hash), the brand (the VIN's maker code), model and year that
     * the VIN gives, never the whole VIN; the protocol, the modules that answer and the adapter.
     * Null when the car doesn't answer.
     */
    private org.json.JSONObject buildSummary(AdapterSession session, AdapterInfo info, String header) {
        try {
            org.json.JSONObject summary = new org.json.JSONObject().put("quando", System.currentTimeMillis());
            String read = this.vin;
            if (read != null && read.length() == 17) {
                summary.put("marca", read.substring(0, 3)).put("modelo", VinModels.modelFromVin(read));
                // The tenth character is the model year, read as CarProfileManager reads it (A is 2010).
                char code = read.charAt(9);
                int letter = "ABCDEFGHJKLMNPRSTVWXY".indexOf(code);
                if (letter >= 0 || code >= '1' && code <= '9') {
                    summary.put("ano", letter >= 0 ? 2010 + letter : 2030 + code - '0');
                }
            }
            java.util.TreeSet modules = new java.util.TreeSet();
            for (Object answer : AdapterSession.queryEcu$default(session, header, "0100", null, 0L, 28)) {
                modules.add(((RawResponse) answer).address);
            }
            return summary.put("protocolo", session.describeProtocol()).put("modulos", new org.json.JSONArray(modules))
                    .put("adaptador", info.elmId).put("tipo_adaptador", info.detectAdapterType().name());
        } catch (NoDataException | org.json.JSONException e) {
            return null;
        }
    }

    /**
     * Reads the supported-PID bitmaps (0100, then 0120, … while the last bit announces the next)
     * once per car into sae_supported3, which the generic profile reads: only those PIDs are polled.
     */
    private void readSupportedPids(AdapterSession session, String header) {
        String carKey = CarProfileManager.INSTANCE.getCurrentCarKey(this.context);
        if (DashboardStore.getSupportedSae(this.context, carKey) != null) {
            return;
        }
        java.util.TreeSet supported = new java.util.TreeSet();
        boolean more = true;
        for (int base = 0; more && base < 0x100; base += 0x20) {
            more = false;
            try {
                for (Object answer : AdapterSession.queryEcu$default(session, header, String.format("01%02X", base), null, 0L, 28)) {
                    byte[] data = ((RawResponse) answer).data;
                    if (data.length >= 6 && data[0] == 0x41 && (data[1] & 255) == base) {
                        for (int bit = 0; bit < 32; bit++) {
                            if ((data[2 + bit / 8] >> (7 - bit % 8) & 1) != 0) {
                                supported.add(base + bit + 1);
                            }
                        }
                        more |= (data[5] & 1) != 0;
                    }
                }
            } catch (NoDataException e) {
                break;
            }
        }
        if (!supported.isEmpty()) {
            String list = CollectionUtils2.joinToString(supported, ",", null, null, null, 62);
            this.context.getSharedPreferences("minenia", 0).edit().putString("sae_supported3|" + carKey, list).apply();
            this.logger.log("PIDs suportados: " + list);
        }
    }

    /** Every request of the set went out at least once since the poller was made. */
    private static boolean askedEverySensor(ObdPidPoller poller) {
        for (Object group : poller.groupedEntries) {
            if (((ResponseGroup) group).nextPollTimestamp == 0L) {
                return false;
            }
        }
        return true;
    }

    private ObdPidPoller newPoller(PidSet pidSet) {
        return new ObdPidPoller(pidSet.pids, pidSet.obdHeader, new LogLine(this.logger));
    }

    /** Sends the queued console requests; answers and errors go to the session log. */
    private void runPendingRequests(AdapterSession session) {
        Object next;
        while ((next = this.pendingRequests.poll()) != null) {
            // A request without a header goes to the line's last ATSH…, as the hint's example means.
            String lineHeader = "7DF";
            for (String part : ((String) next).split(";")) {
                String request = part.trim().toUpperCase(Locale.ROOT);
                if (request.length() == 0) {
                    continue;
                }
                try {
                    if (request.startsWith("AT")) {
                        if (request.startsWith("ATSH")) {
                            lineHeader = request.substring(4).replace(" ", "");
                        }
                        this.logger.log(request + " → " + CollectionUtils2.joinToString(session.sendCommand(request, 2000L), " | ", null, null, null, 62));
                    } else {
                        String[] parts = request.split("[ :]", 2);
                        String header = parts.length == 2 ? parts[0] : lineHeader;
                        String body = parts.length == 2 ? parts[1].replace(" ", "") : request.replace(" ", "");
                        ArrayList answers = AdapterSession.queryEcu$default(session, header, body, null, 0L, 24);
                        this.logger.log(header + " " + body + " → " + CollectionUtils2.joinToString(answers, " | ", null, null, null, 62));
                    }
                } catch (RuntimeException e) {
                    this.logger.log(request + ": " + e.getMessage());
                }
            }
            // The line's AT commands (ATSH…, ATCRA…) may have changed the adapter's header and
            // filter behind the session, as a reset does: its caches are cleared so its next
            // request sets its own again.
            session.resetState();
        }
    }

    private Transport2 openLink(EnumBase adapter) throws IOException {
        Transport2 link;
        if (adapter instanceof TcpEndpoint) {
            TcpEndpoint endpoint = (TcpEndpoint) adapter;
            link = new TcpConnection(endpoint.port, endpoint.host);
        } else {
            BluetoothManager manager = this.context.getSystemService(BluetoothManager.class);
            BluetoothAdapter radio = manager != null ? manager.getAdapter() : null;
            if (radio == null || !radio.isEnabled()) {
                throw new IOException(Strings.translate("Bluetooth desligado"));
            }
            if (adapter instanceof BleDevice) {
                link = new BleTransport(this.context, radio.getRemoteDevice(((BleDevice) adapter).address), this.logger);
            } else {
                link = new BluetoothConnection(radio, radio.getRemoteDevice(((BluetoothClassicDevice) adapter).address));
            }
        }
        this.logger.log("Conectando: " + link.describe());
        link.open();
        return link;
    }

    private static void closeLink(Transport2 link) {
        if (link != null) {
            link.close();
        }
    }

    /** Forwards the poller's log lines to the session log. */
    public static final class LogLine implements ValueConsumer {
        public final EventLogger logger;

        public LogLine(EventLogger logger) {
            this.logger = logger;
        }

        @Override
        public final Object accept(Object line) {
            this.logger.log((String) line);
            return kotlin.Unit.INSTANCE;
        }
    }
}
