/*
 * Runs the app against an ELM327 emulator started in-process and reached over a loopback TCP
 * socket, plus, in some tests, a local support server that writes what it receives into a
 * temporary directory. Most tests build DashboardActivity, DiagnosticsActivity or GiroService
 * through Robolectric and act through the dialogs ShadowAlertDialog reports. They then poll with
 * AdapterLink.waitFor until the session DashboardStore holds shows the expected readings or state.
 * Setup and results pass through the "minenia" shared preferences and DashboardStore's static
 * fields. The emulator and support server live in fields so tearDown can close whichever one a
 * test opened.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.minenia.AdapterLink;
import com.minenia.conn.GiroService;
import com.minenia.ui.DashboardActivity;
import com.minenia.ui.DiagnosticsActivity;

import elm327.Elm327Emulator;

import support.SupportServer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

/**
 * The adapter link against the ELM327 stand-in started in-process, through the app as it joins
 * itself: connecting from Diagnóstico, the console, the connection service and its notification,
 * the boot reconnect and the alert notification; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterLinkTest {
    /**
     * Robolectric's application; its "minenia" preferences are where tests set first-run flags and
     * read back what the app saved.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned only by tests that start the emulator; tearDown hands it to AdapterLink whether or
     * not it was set.
     */
    private Elm327Emulator emulator;
    private SupportServer support;

    /**
     * Runs after every test, so a failed assertion still releases the emulator's and the support
     * server's sockets before the next test binds new ones.
     */
    @After
    public void tearDown() {
        AdapterLink.disconnect(emulator);
        AdapterLink.close(support);
    }

    /**
     * Fetched anew on every call, so a check made after a reconnect reads whatever holder
     * DashboardStore returns at that moment.
     */
    private SessionHolder session() {
        return DashboardStore.INSTANCE.getConnection(app);
    }

    /** The newest value of a live reading, null while it has none. */
    private Double reading(String id) {
        // The first reading whose PID id matches and whose value is a NumberValue wins; a PID
        // whose only reading is not numeric yields null, just as one with no reading does.
        for (Object item : session().state.readings) {
            Reading reading = (Reading) item;
            if (reading.pid.id.equals(id) && reading.value instanceof NumberValue) {
                return ((NumberValue) reading.value).value;
            }
        }
        return null;
    }

    @Test
    public void connectingFromDiagnosticsReadsTheCarsLiveValues() throws Exception {
        emulator = AdapterLink.connect(0);
        assertEquals("tcp|127.0.0.1|" + emulator.port(), app.getSharedPreferences("minenia", 0).getString("adapter", null));
        // The car is known by the VIN it answered, which names a Pajero (model code V98W).
        assertEquals("93XLYV98WJ1234567", session().vin);
        assertEquals("vin:93XLYV98WJ1234567", CarProfileManager.INSTANCE.getCurrentCarId(app));
        assertSame(CarModel.PAJERO, session().pendingVehicle.vehicle);
        // Holding the coolant at 93 and waiting until the decoded reading equals exactly 93.0
        // proves the value made the whole trip from emulator to session.
        emulator.engine().hold("coolant", 93);
        AdapterLink.waitFor("coolant 93", () -> Double.valueOf(93).equals(reading("sae.coolant")));
        AdapterLink.waitFor("barometric pressure", () -> reading("sae.baro") != null);
        // Barometric pressure and fuel level are compared within 0.5 and 1.0 rather than exactly,
        // so a decoded value need not match the emulator's held value to the last digit.
        assertEquals(emulator.engine().value("baro"), reading("sae.baro"), 0.5);
        AdapterLink.waitFor("fuel level", () -> reading("sae.fuel_level") != null);
        assertEquals(emulator.engine().value("fuel_level"), reading("sae.fuel_level"), 1.0);
        // Only the PIDs the engine's bitmaps list are polled.
        assertEquals("1,4,5,11,12,13,15,16,17,31,32,33,35,47,48,49,51,64,66,70,73,77,78,92,94",
                app.getSharedPreferences("minenia", 0).getString("sae_supported3|" + CarProfileManager.INSTANCE.getCurrentCarKey(app), null));
        // The VIN unanswered once: the modules of the car known by it pick it, without asking.
        emulator.engine().answerVin(false);
        // With the VIN unanswered on this reconnect, the car id must still be the VIN one and no
        // signature question may be pending.
        reconnect((TcpEndpoint) DashboardStore.getAdapter(app));
        assertEquals("vin:93XLYV98WJ1234567", CarProfileManager.INSTANCE.getCurrentCarId(app));
        assertNull(session().pendingSignature);
    }

    /**
     * The console accepts lower case: "010d" is logged as "7DF 010D", and speed 42 comes back as
     * the byte 2A, which is 42 in hex.
     */
    @Test
    public void theConsoleSendsARequestAndLogsTheAnswer() throws Exception {
        emulator = AdapterLink.connect(0);
        emulator.engine().hold("speed", 42);
        DiagnosticsActivity screen = Robolectric.buildActivity(DiagnosticsActivity.class).setup().get();
        EditText command = (EditText) find(screen.getWindow().getDecorView(), EditText.class, null);
        command.setText("010d");
        ((Button) find(screen.getWindow().getDecorView(), Button.class, Strings.translate("Enviar"))).performClick();
        AdapterLink.waitFor("the answer in the log", () -> screen.logView.getText().toString().contains("7DF 010D → 7E8: 41 0D 2A"));
        // A line for the ABS unit: after a request in header form, the request goes to the header
        // the line's ATSH set, and afterwards the live session asks the engine again with its own
        // header and filter.
        command.setText("7E0 0100;ATSH790;ATCRA7B0;22F187");
        ((Button) find(screen.getWindow().getDecorView(), Button.class, Strings.translate("Enviar"))).performClick();
        AdapterLink.waitFor("the ABS unit's answer in the log", () -> screen.logView.getText().toString().contains("790 22F187 → 7B0: 62 F1 87"));
        // A new speed of 43 reaching the live reading shows polling resumed with the engine's own
        // header after the console changed it.
        emulator.engine().hold("speed", 43);
        AdapterLink.waitFor("the live speed after the line", () -> Double.valueOf(43).equals(reading("sae.speed")));
    }

    @Test
    public void theSupportLogGoesToTheSupportServerWhichAnswersItsCode() throws Exception {
        // Uploads land in this temporary directory, which the test then lists for .zip files.
        File received = Files.createTempDirectory("suporte").toFile();
        support = AdapterLink.support(0, received);
        emulator = AdapterLink.connect(0);
        DiagnosticsActivity screen = Robolectric.buildActivity(DiagnosticsActivity.class).setup().get();
        find(screen.getWindow().getDecorView(), Button.class, Strings.translate("Enviar log ao suporte")).performClick();
        // The first dialog's positive button leads to the notice of what is sent; its message is
        // checked word for word below.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AdapterLink.idle(100);
        // The notice of what is sent, with the choice of how much of the log.
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Strings.translate("O diagnóstico (conexão, adaptador e leituras do carro) vai para o servidor do MineNia e fica guardado por 30 dias, só para o suporte. Nomes de celulares e outros aparelhos Bluetooth são apagados antes do envio.\n\nEnviar agora?"),
                shadowOf(notice).getMessage().toString());
        // The neutral button sends the whole log; the log line it leaves lacks "só o novo", which
        // the later partial send adds.
        notice.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AdapterLink.idle(100);
        // The code shown in the "Log enviado" dialog must equal the name of the zip the server
        // stored, minus ".zip".
        AdapterLink.waitFor("the upload's code", () -> Strings.translate("Log enviado").equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        File[] zips = received.listFiles((dir, name) -> name.endsWith(".zip"));
        assertEquals(1, zips.length);
        String code = zips[0].getName().replace(".zip", "");
        assertEquals(Strings.format("Código do envio: %s\n\n(já copiado) Mande esse código no grupo ou para support@app.example.", code),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The zip must carry info.txt and the event log under the logger's own file name.
        try (ZipFile zip = new ZipFile(zips[0])) {
            assertNotNull(zip.getEntry("info.txt"));
            assertNotNull(zip.getEntry(DashboardStore.INSTANCE.getLogger(app).file.getName()));
        }
        assertTrue(screen.logView.getText().toString().contains("Diagnóstico enviado: " + code + " ("));
        assertFalse(screen.logView.getText().toString().contains("só o novo"));
        // "Enviar só o novo" then sends what was written since, none of the lines that went.
        AdapterLink.sendSupportLog(screen, DialogInterface.BUTTON_POSITIVE);
        File[] both = received.listFiles((dir, name) -> name.endsWith(".zip"));
        assertEquals(2, both.length);
        // listFiles gives no fixed order, so the new zip is whichever of the two is not the first
        // one.
        java.util.List<String> sent = logLines(zips[0]), newer = logLines(both[both[0].equals(zips[0]) ? 1 : 0]);
        assertTrue(newer.stream().anyMatch(line -> line.contains("Diagnóstico enviado: " + code + " (")));
        // Not one line of the second upload may appear in the first, though the first upload's
        // "Diagnóstico enviado" line does appear in the second.
        for (String line : newer) {
            assertFalse(line, sent.contains(line));
        }
        assertTrue(screen.logView.getText().toString().contains("KB, só o novo)"));
    }

    /** The event log's lines in a support zip. */
    private java.util.List<String> logLines(File zip) throws Exception {
        try (ZipFile packed = new ZipFile(zip)) {
            // The log is decoded as UTF-8 and split on '\n'; String.split drops trailing empty
            // strings, so a final newline adds no empty line.
            return java.util.Arrays.asList(new String(packed.getInputStream(packed.getEntry(DashboardStore.INSTANCE.getLogger(app).file.getName())).readAllBytes(), "UTF-8").split("\n"));
        }
    }

    /** The dashboard opened after a live connection, once it asks about the connection summary. */
    private AlertDialog summaryQuestion() throws InterruptedException {
        // The first-run flags are set so that the summary question is the dialog the dashboard
        // ends up showing.
        app.getSharedPreferences("minenia", 0).edit().putBoolean("aviso_uso_visto", true).putBoolean("onboarded", true).putBoolean("guide_seen", true).apply();
        Robolectric.buildActivity(DashboardActivity.class).setup();
        // Polled because the question comes only once the live connection has produced a summary,
        // not when setup() returns.
        AdapterLink.waitFor("the summary question", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && Strings.translate("Ajudar a melhorar o MineNia").equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Strings.translate("Podemos enviar um resumo técnico de cada conexão (marca e ano pelo chassi, protocolo, módulos e adaptador)? Ajuda a deixar mais carros prontos. Não envia localização nem o chassi completo. Dá para desligar em Ajustes."),
                shadowOf(question).getMessage().toString());
        return question;
    }

    @Test
    public void enviarDeliversOneSummaryOfTheCarAndTheAdapter() throws Exception {
        File received = Files.createTempDirectory("suporte").toFile();
        support = AdapterLink.support(0, received);
        emulator = AdapterLink.connect(0);
        summaryQuestion().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Exactly one file must arrive; its content is the summary as JSON.
        AdapterLink.waitFor("the summary at the support stand-in", () -> received.list().length == 1);
        String sent = new String(Files.readAllBytes(received.listFiles()[0].toPath()), java.nio.charset.StandardCharsets.UTF_8);
        org.json.JSONObject summary = new org.json.JSONObject(sent);
        // Only the time being positive is checked, as the exact moment varies.
        assertTrue(summary.getLong("quando") > 0);
        // Brand, model and year from the stand-in's VIN (93X…V98W, year J), never the whole VIN.
        assertEquals("93X", summary.getString("marca"));
        assertEquals("PAJERO", summary.getString("modelo"));
        assertEquals(2018, summary.getInt("ano"));
        // The whole VIN must not appear anywhere in the raw JSON text, not just under a field
        // name.
        assertFalse(sent.contains(session().vin));
        assertEquals("A6", summary.getString("protocolo"));
        assertEquals("[\"7E8\"]", summary.getJSONArray("modulos").toString());
        assertEquals("ELM327 v1.5", summary.getString("adaptador"));
        assertEquals("ELM327", summary.getString("tipo_adaptador"));
    }

    @Test
    public void naoEnviarDeliversNoSummary() throws Exception {
        // Declining must keep this and later summaries away from the server.
        File received = Files.createTempDirectory("suporte").toFile();
        support = AdapterLink.support(0, received);
        emulator = AdapterLink.connect(0);
        summaryQuestion().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AdapterLink.idle(100);
        // Nor does the next connection's summary go.
        reconnect((TcpEndpoint) DashboardStore.getAdapter(app));
        // Waiting until connectionSummary is null shows the next connection's summary was handled;
        // the 500 ms sleep leaves a late upload time to arrive before the directory is checked.
        AdapterLink.waitFor("the next summary handed on", () -> session().connectionSummary == null);
        Thread.sleep(500);
        assertEquals(0, received.list().length);
        // The default given is true, so the assertion fails unless false was actually written.
        assertFalse(app.getSharedPreferences("minenia", 0).getBoolean("resumo_envio", true));
    }

    @Test
    public void theSensorCardsShowTheCarsValuesAndATapItsDetails() throws Exception {
        emulator = AdapterLink.connect(0);
        emulator.engine().hold("coolant", 93);
        DiagnosticsActivity screen = Robolectric.buildActivity(DiagnosticsActivity.class).setup().get();
        AdapterLink.waitFor("the coolant card at 93", () -> {
            // Each card is a Pair whose first member is the value's TextView; the card counts as
            // ready once the coolant cell shows "93".
            Pair cell = (Pair) screen.sensorCards.cellsById.get("sae.coolant");
            return cell != null && "93".contentEquals(((TextView) cell.first).getText());
        });
        TextView rpm = (TextView) ((Pair) screen.sensorCards.cellsById.get("sae.rpm")).first;
        ((android.view.View) rpm.getParent()).performClick();
        String details = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(details, details.contains("Leitura: " + rpm.getText() + " rpm"));
        // A Pro block of the car's dashboard is a locked cell: a tap offers Pro.
        ((android.view.View) Screens.find(screen.sensorCards, Strings.translate("Câmbio")).getParent()).performClick();
        String offer = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(offer, offer.startsWith(Strings.translate("Câmbio") + " " + Strings.translate("faz parte do MineNia Pro.")));
    }

    @Test
    // The recorder and the screen read the main looper's clock, which the test moves a minute on.
    @Config(instrumentedPackages = {"unnamed.CsvRecorder", "com.minenia.ui.DiagnosticsActivity"})
    public void aRecordingOfOneChosenModuleReadsOnlyItsBlocks() throws Exception {
        // The blocks a module scan saved (ModuleScanTest runs the scan itself).
        FileUtils.writeText(DashboardStore.discoveredBlocksFile(app), "7E0 2101 9 7E8\n7E0 2102 7 7E8\n79E 2101 4 7BE\n");
        emulator = AdapterLink.connect(0);
        DiagnosticsActivity screen = Robolectric.buildActivity(DiagnosticsActivity.class).setup().get();
        Screens.tap(screen, Strings.translate("● Gravar diagnóstico"));
        ShadowAlertDialog ask = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Strings.translate("Gravar quais centrais?"), ask.getTitle().toString());
        // The item is located by its formatted label, so a change in the format string makes this
        // lookup fail.
        ask.clickOnItem(java.util.Arrays.asList(ask.getItems()).indexOf(Strings.format("Central %s (%d blocos)", "79E", 1)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        // While recording, DashboardStore.includedCodes holds exactly the chosen module codes.
        assertEquals(java.util.Collections.singleton("79E"), DashboardStore.includedCodes);
        CsvRecorder recorder = session().recorder;
        AdapterLink.waitFor("the panel's block recorded", () -> {
            // Flushed before each read so rows still buffered in the recorder reach the file.
            recorder.flush();
            return FileUtils.readText(recorder.file, kotlin.text.Charsets.UTF_8).contains(";79E;2101;");
        });
        // A minute on, the next readings count it on the button.
        AdapterLink.idle(60000);
        // A minute of recording shows as "1" on the stop button, passed as a string into the
        // format.
        String stop = Strings.format("■ Parar gravação (%s min)", "1");
        AdapterLink.waitFor("a minute of recording on the button", () -> Screens.find(screen.getWindow().getDecorView(), stop) != null);
        Screens.tap(screen, stop);
        String rows = FileUtils.readText(recorder.file, kotlin.text.Charsets.UTF_8);
        // No 7E0 block row was recorded, because only 79E was chosen; stopping clears both the
        // recorder and includedCodes.
        assertFalse(rows, rows.contains(";7E0;21"));
        assertNull(session().recorder);
        assertNull(DashboardStore.includedCodes);
    }

    /**
     * Depth-first search that returns the first view of the given type; a null text matches any
     * such view, otherwise the view is read as a TextView and compared by content.
     */
    private static android.view.View find(android.view.View view, Class type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the item of the open list dialog that shows this (Portuguese) label. */
    private static void tapItem(String label) {
        // The label is translated before the lookup, so callers pass the Portuguese text whichever
        // language is active.
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        menu.clickOnItem(java.util.Arrays.asList(menu.getItems()).indexOf(Strings.translate(label)));
        AdapterLink.idle(100);
    }

    /** A first run that picks "Outro carro" in the dashboard's first question, then connects. */
    private void connectAfterAFirstRunWithTheGenericCar() throws Exception {
        // The usage notice and guide are marked seen but not onboarding, so the dashboard asks
        // which car this is.
        app.getSharedPreferences("minenia", 0).edit().putBoolean("aviso_uso_visto", true).putBoolean("guide_seen", true).apply();
        ActivityController<DashboardActivity> first = Robolectric.buildActivity(DashboardActivity.class).setup();
        tapItem(CarModel.GENERIC.getDisplayName());
        // The first dashboard is destroyed before connecting, so the dashboard vinQuestion opens
        // is the one that reacts to the VIN.
        first.pause().stop().destroy();
        emulator = AdapterLink.connect(0);
    }

    // The dashboard that vinQuestion opened.
    private DashboardActivity dashboard;

    /** The dashboard's question about the model the car's VIN names, once it shows. */
    private AlertDialog vinQuestion() throws InterruptedException {
        // Stores the new dashboard in the field so the calling test can act on the same instance
        // the question belongs to.
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        String asked = Strings.format("Detectamos %s. Usar este perfil?", CarModel.PAJERO.label());
        // Waits for the message offering the Pajero profile, which needs the connection to have
        // read the VIN first.
        AdapterLink.waitFor("the VIN's model offered", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && asked.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void theModelTheVinNamesIsOfferedAndYesAppliesIt() throws Exception {
        connectAfterAFirstRunWithTheGenericCar();
        AlertDialog question = vinQuestion();
        java.util.ArrayList<android.view.View> clima = new java.util.ArrayList<>();
        // Before Sim, the generic car's screen bar has no Clima tile.
        dashboard.getWindow().getDecorView().findViewsWithText(clima, Strings.translate(Screen.CLIMA.description), android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertTrue(clima.isEmpty());
        // Over an edited dashboard (an unsaved new page) Sim asks first: Continuar editando keeps
        // the page and the screen bar as they are, and the editor works on the dashboard it was
        // opened on, through a reload as the turbo detection makes: Salvar writes that one, and
        // the free count stays. The rebuild follows once the editor closes.
        dashboard.editCurrentDashboard();
        // The name of the dashboard being edited is kept to check later that Salvar wrote that
        // file even after Sim changed the vehicle.
        String opened = DashboardStore.defaultDashboard;
        new DashboardPageAction(dashboard, dashboard.editorGrid, 0).invoke();
        int pages = dashboard.editorGrid.getPageCount();
        // The page count and summary are captured before Sim so the checks after it can show the
        // edit survived.
        String count = dashboard.buildSummary(dashboard.editorGrid.getDashboard());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AdapterLink.idle(100);
        // The connection summary's question may come up after it.
        AlertDialog leave = (AlertDialog) org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> Strings.translate("Sair do editor?").equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))).findFirst().get();
        leave.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AdapterLink.idle(100);
        assertEquals(pages, dashboard.editorGrid.getPageCount());
        dashboard.getWindow().getDecorView().findViewsWithText(clima, Strings.translate(Screen.CLIMA.description), android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertTrue(clima.isEmpty());
        // Rebuilding must leave the editor's dashboard, and so its summary, exactly as it was.
        DashboardActivity.rebuildDashboard(dashboard);
        assertEquals(count, dashboard.buildSummary(dashboard.editorGrid.getDashboard()));
        ((Button) find(dashboard.editorRoot, Button.class, Strings.translate("Salvar"))).performClick();
        AdapterLink.idle(100);
        // Salvar closes the editor, which sets editorGrid to null, and the saved file holds the
        // page the test added.
        assertNull(dashboard.editorGrid);
        assertEquals(pages, DashboardStore.loadDashboardFile(app, opened).pages.size());
        assertSame(CarModel.PAJERO, DashboardStore.getVehicle(app));
        // Only after the editor closes are the vehicle, the recognition toast and the Pajero's
        // Clima tile checked.
        assertTrue(ShadowToast.showedToast(Strings.format("%s reconhecida ✓", CarModel.PAJERO.label())));
        // The screen bar is built again for the Pajero: its Clima tile shows.
        dashboard.getWindow().getDecorView().findViewsWithText(clima, Strings.translate(Screen.CLIMA.description), android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, clima.size());
    }

    @Test
    public void aRefusedModelIsNotOfferedAgainForThatCar() throws Exception {
        connectAfterAFirstRunWithTheGenericCar();
        // Declining the offered model must be remembered for this car: the next connection makes
        // no suggestion and the vehicle stays generic.
        vinQuestion().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AdapterLink.idle(100);
        reconnect((TcpEndpoint) DashboardStore.getAdapter(app));
        assertNull(session().pendingSuggestion);
        assertSame(CarModel.GENERIC, DashboardStore.getVehicle(app));
    }

    /** Connects again to the same stand-in and waits for live data. */
    private void reconnect(TcpEndpoint adapter) throws InterruptedException {
        // The session is dropped and connected again on the same endpoint, and the method returns
        // only once the state is LIVE.
        session().disconnect(false);
        session().connect(adapter);
        AdapterLink.waitFor("live data", () -> session().state.state == ConnectionState.LIVE);
    }

    @Test
    public void withoutAVinOtherModulesAskAndNovoCarroMakesASecondCar() throws Exception {
        // Here the session is connected directly, without AdapterLink.connect, and the emulator
        // withholds the VIN from the start.
        app.getSharedPreferences("minenia", 0).edit().putBoolean("aviso_uso_visto", true).putBoolean("onboarded", true).putBoolean("guide_seen", true).apply();
        emulator = Elm327Emulator.start(0);
        emulator.engine().answerVin(false);
        TcpEndpoint adapter = new TcpEndpoint(emulator.port(), "127.0.0.1");
        reconnect(adapter);
        // With no VIN, the car's id comes from its modules; it is kept so the last check can
        // compare against it.
        String firstCar = CarProfileManager.INSTANCE.getCurrentCarId(app);
        // Other modules on the next connection make the dashboard ask whether this is a new car.
        emulator.engine().presentOtherModules(true);
        reconnect(adapter);
        Robolectric.buildActivity(DashboardActivity.class).setup();
        AdapterLink.waitFor("the new-car question", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && Strings.translate("Parece outro carro. É um carro novo?").equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AdapterLink.idle(100);
        assertEquals(2, CarProfileManager.getCarList(app).size());
        // Sim adds a second car, whose id starts with "sig:".
        assertTrue(CarProfileManager.INSTANCE.getCurrentCarId(app).startsWith("sig:"));
        // The first car's modules again: their saved signature picks that car.
        emulator.engine().presentOtherModules(false);
        reconnect(adapter);
        assertEquals(firstCar, CarProfileManager.INSTANCE.getCurrentCarId(app));
    }

    /**
     * Reaches the adapter settings through ≡ › Ajustes › Avançado, then both Conexão entries
     * through ≡ › Conexão e adaptador.
     */
    @Test
    public void theDashboardsMenusReachTheAdapterChoiceAndTheConnectionDialog() {
        app.getSharedPreferences("minenia", 0).edit().putBoolean("aviso_uso_visto", true).apply();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        android.view.View menu = find(dashboard.getWindow().getDecorView(), TextView.class, "≡");
        menu.performClick();
        tapItem("Ajustes…");
        tapItem("Avançado…");
        tapItem("Conexão do adaptador…");
        android.app.AlertDialog connection = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Strings.translate("Conexão do adaptador"), shadowOf(connection).getTitle().toString());
        // A refused init command is shown and nothing is saved.
        ((EditText) find(connection.getWindow().getDecorView(), EditText.class, null)).setText("ATIB96;ATZ");
        connection.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AdapterLink.idle(100);
        assertEquals(Strings.translate("Comando recusado"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("", AdapterSettings.initCommandsOrEmpty(app));
        for (String entry : new String[]{"Escolher o adaptador…", "Conectar"}) {
            menu.performClick();
            tapItem("Conexão e adaptador…");
            tapItem(entry);
            // getNextStartedActivity takes each started intent off Robolectric's queue, so each
            // pass checks the intent its own tap started.
            Intent next = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(DiagnosticsActivity.class.getName(), next.getComponent().getClassName());
            // Both entries must open Diagnóstico with "escolher" set.
            assertTrue(next.getBooleanExtra("escolher", false));
        }
    }

    @Test
    public void theServiceShowsTheConnectionUntilTheUserStopsIt() throws Exception {
        emulator = AdapterLink.connect(0);
        // ≡ › Conexão e adaptador › Conectar reconnects through the service.
        shadowOf(app).clearStartedServices();
        // The summary question was answered before, so no question comes up between the menu's taps.
        app.getSharedPreferences("minenia", 0).edit().putBoolean("aviso_uso_visto", true)
                .putBoolean("resumo_perguntado", true).putBoolean("resumo_envio", false).apply();
        // The pending summary is a static left by the earlier connection; clearing it keeps its
        // question out of the menu's taps.
        DashUtils.pendingSummary = null;
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        find(dashboard.getWindow().getDecorView(), TextView.class, "≡").performClick();
        tapItem("Conexão e adaptador…");
        tapItem("Conectar");
        // The permissions the link and its notification need are asked before connecting.
        assertTrue(java.util.Arrays.asList(shadowOf(dashboard).getLastRequestedPermission().requestedPermissions).contains("android.permission.BLUETOOTH_CONNECT"));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GiroService.class.getName(), started.getComponent().getClassName());
        // The service is built from the exact intent the menu started and given start id 1.
        ServiceController<GiroService> service = Robolectric.buildService(GiroService.class, started).create().startCommand(0, 1);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("conexao"));
        AdapterLink.waitFor("the live notification", () -> {
            Notification shown = shadowOf(manager).getNotification(GiroService.NOTIFICATION_ID);
            return shown != null && shadowOf(shown).getContentTitle().toString().contains(Strings.translate("Lendo dados"));
        });
        Notification shown = shadowOf(manager).getNotification(GiroService.NOTIFICATION_ID);
        // The stop action is the notification's first action; its saved intent is sent back to the
        // service as a second start command.
        Intent stop = shadowOf(shown.actions[0].actionIntent).getSavedIntent();
        service.withIntent(stop).startCommand(0, 2);
        AdapterLink.idle(100);
        assertNull(shadowOf(manager).getNotification(GiroService.NOTIFICATION_ID));
        // Stopping must cancel the notification, stop the service itself and leave the session
        // IDLE.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals(ConnectionState.IDLE, session().state.state);
    }

    @Test
    public void bootReconnectsASavedWiFiAdapterWithBluetoothOff() throws Exception {
        emulator = Elm327Emulator.start(0);
        DashboardStore.saveAdapter(app, new TcpEndpoint(emulator.port(), "127.0.0.1"));
        // Boot mode CONNECT and a saved TCP adapter are enough: with Bluetooth off, the boot
        // broadcast must still bring the session to LIVE.
        app.getSharedPreferences("minenia", 0).edit().putString("boot_mode", StartupMode.CONNECT.name()).apply();
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(false);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AdapterLink.waitFor("live data after boot", () -> session().state.state == ConnectionState.LIVE);
    }

    @Test
    public void coolantPastItsLimitPostsAnAlertWhileTheAppIsClosed() throws Exception {
        emulator = AdapterLink.connect(0);
        // The service is started with no activity built, so the app counts as closed.
        Robolectric.buildService(GiroService.class, new Intent(app, GiroService.class)).create().startCommand(0, 1);
        emulator.engine().hold("coolant", 118);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The alert uses notification id 2, and its title carries the coolant value 118.
        AdapterLink.waitFor("the alert notification", () -> shadowOf(manager).getNotification(2) != null);
        assertTrue(shadowOf(shadowOf(manager).getNotification(2)).getContentTitle().toString().contains("118"));
    }

    @Test
    public void noAlertNotificationWhileTheDashboardShows() {
        PidDef coolant = null;
        // The loop keeps the last PID with id "sae.coolant" among the commands built for header
        // 7DF.
        for (PidDef pid : ObdCatalog.buildCommands("7DF", null)) {
            coolant = pid.id.equals("sae.coolant") ? pid : coolant;
        }
        // A LIVE state with one coolant reading of 118 is built directly, so no emulator is
        // needed.
        ReadingState hot = new ReadingState(ConnectionState.LIVE, "", null, false,
                java.util.Collections.singletonList(new Reading(coolant, new NumberValue(118), null, 0L, false)), false);
        AlertNotifier notifier = new AlertNotifier(app);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        notifier.updateAlertNotification(hot);
        // Six seconds later a second update still posts nothing while the dashboard is resumed.
        AdapterLink.idle(6000);
        notifier.updateAlertNotification(hot);
        assertNull(shadowOf(manager).getNotification(2));
        // Once the dashboard is paused and stopped, the same state posts the alert.
        dashboard.pause().stop();
        notifier.updateAlertNotification(hot);
        assertNotNull(shadowOf(manager).getNotification(2));
    }

    @Test
    public void anInterruptedPermissionRequestIsNotAskedAgain() {
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        DiagnosticsActivity screen = Robolectric.buildActivity(DiagnosticsActivity.class, new Intent(app, DiagnosticsActivity.class).putExtra("escolher", true)).setup().get();
        AdapterLink.idle(100);
        tapItem("Bluetooth: procurar e parear um adaptador novo");
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertNotNull(asked);
        // Android answers a request made while another is pending with empty results.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[0]);
        assertSame(asked, shadowOf(screen).getLastRequestedPermission());
    }

    @Test
    public void protocolAndHeaderDefaultsOfTheGenericProfile() {
        // The generic profile's defaults are protocol "0" and header 7DF.
        ReleaseInfo generic = DashboardStore.loadVehicleData(app);
        assertEquals("0", generic.protocol);
        assertEquals("7DF", generic.obdHeader);
        // Saving protocol "6" with "ATIB96;ATSH7E0" must make the profile report protocol "6" and
        // header 7E0, the value after ATSH in the saved commands.
        AdapterSettings.save(app, "6", "ATIB96;ATSH7E0");
        generic = DashboardStore.loadVehicleData(app);
        assertEquals("6", generic.protocol);
        assertEquals("7E0", generic.obdHeader);
        // A profile that says whether the car has a turbo reads and writes that flag.
        ReleaseInfo turbo = ReleaseInfo.Companion.parse("{\"id\":\"p\",\"name\":\"P\",\"turbo\":true}");
        assertEquals(Boolean.TRUE, turbo.turbo);
        assertTrue(ReleaseInfo.format.encodeToString(ReleaseInfo.Companion.serializer(), turbo).contains("\"turbo\":true"));
    }

    /** The coolant reading the dashboard's view last got, null before one. */
    private static Reading shownCoolant(DashboardActivity dashboard) {
        // Reads the view's readings map by PID id; null until a coolant reading arrives.
        return dashboard.dashboardView.readings.get("sae.coolant");
    }

    @Test
    public void aHotEngineBlinksAndSoundsOnTheDashboardUntilAlertsAreTurnedOff() throws Exception {
        emulator = AdapterLink.connect(0);
        app.getSharedPreferences("minenia", 0).edit().putBoolean("aviso_uso_visto", true).apply();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        emulator.engine().hold("coolant", 118);
        // At 118 the gauge's reading must be flagged as an alert and a tone must have played.
        AdapterLink.waitFor("the coolant gauge in alert", () -> shownCoolant(dashboard) != null && shownCoolant(dashboard).alert);
        assertFalse(ShadowToneGenerator.getPlayedTones().isEmpty());
        find(dashboard.getWindow().getDecorView(), TextView.class, "≡").performClick();
        tapItem("Ajustes…");
        tapItem("Alertas…");
        tapItem("Desligar alertas");
        // The map is emptied so the wait below is met only by a reading that arrives after alerts
        // were turned off, not by the old flagged one.
        dashboard.dashboardView.readings = java.util.Collections.emptyMap();
        AdapterLink.waitFor("a coolant reading", () -> shownCoolant(dashboard) != null);
        assertFalse(shownCoolant(dashboard).alert);
    }

    @Test
    public void alertLimitsStopAtTheProOffer() {
        app.getSharedPreferences("minenia", 0).edit().putBoolean("aviso_uso_visto", true).apply();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        find(dashboard.getWindow().getDecorView(), TextView.class, "≡").performClick();
        tapItem("Ajustes…");
        tapItem("Alertas…");
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The menu entry carries the Pro badge after its label, and without Pro it opens the
        // "MineNia Pro" offer.
        menu.clickOnItem(java.util.Arrays.asList(menu.getItems()).indexOf(Strings.translate("Limites dos alertas") + dashboard.proBadge()));
        AdapterLink.idle(100);
        assertEquals("MineNia Pro", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Behind the gate: a row's limit, typed with a decimal comma, is kept under its PID.
        dashboard.showAlertLimits();
        tapItem(Strings.translate("Motor quente") + ": 105");
        ((android.widget.EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("101,5");
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        AdapterLink.idle(100);
        assertEquals(101.5, (Double) DashboardStore.getAlertLimits(dashboard).get("sae.coolant"), 0.0);
    }

    @Test
    public void aWrongAddressOrARefusedConnectionIsRetriedWithTheReason() throws Exception {
        int closed;
        // The socket is bound to a free port and closed at once, so connecting to that port
        // afterwards is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        session().connect(new TcpEndpoint(closed, "127.0.0.1"));
        AdapterLink.waitFor("a refused connection", () -> session().state.state == ConnectionState.RETRYING);
        // The detail must begin with the app's explanation and still carry the system's
        // "Connection refused" text.
        assertTrue(session().state.detail, session().state.detail.startsWith(Strings.translate("O adaptador recusou a conexão: confira a ignição, feche outros apps OBD e veja se ele não está conectado à central."))
                && session().state.detail.contains("Connection refused"));
        // The .invalid top-level domain is reserved and never resolves, so the detail must name
        // the host that failed.
        session().connect(new TcpEndpoint(35000, "sem-adaptador.invalid"));
        AdapterLink.waitFor("an unknown host", () -> session().state.state == ConnectionState.RETRYING
                && session().state.detail.contains("sem-adaptador.invalid"));
        // An adapter that answers, but "?" to every command, is not an ELM327.
        try (ServerSocket other = new ServerSocket(0)) {
            Thread answers = new Thread(() -> {
                try (java.net.Socket link = other.accept()) {
                    // Answers "?" followed by the prompt to every command ending in a carriage
                    // return, the way an ELM327 answers a command it does not know.
                    for (int c; (c = link.getInputStream().read()) >= 0; ) if (c == '\r') link.getOutputStream().write("?\r\r>".getBytes());
                } catch (java.io.IOException gone) {
                    // the session closed the link
                }
            });
            // A daemon thread, so a thread still blocked on the link cannot keep the test JVM
            // running.
            answers.setDaemon(true);
            answers.start();
            session().connect(new TcpEndpoint(other.getLocalPort(), "127.0.0.1"));
            // An adapter that rejects every command must end in RETRYING with the message saying
            // it does not speak ELM327.
            AdapterLink.waitFor("an adapter that is not an ELM327", () -> session().state.state == ConnectionState.RETRYING
                    && session().state.detail.startsWith(Strings.translate("Este adaptador não fala ELM327 (provavelmente só funciona com o app do fabricante). Recomendamos o Vgate iCar Pro.")));
        }
    }
}
