package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.minenia.AdapterLink;
import com.minenia.ui.CustomPidsActivity;
import com.minenia.ui.DiagnosticsActivity;
import com.minenia.ui.LearnActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import elm327.Elm327Emulator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The module scan (free; the sensor check is Pro: a free user gets the offer), resumed after a
 * dropped link, and Learn, which records the blocks a scan saved while the user works a switch
 * and finds the bit that followed it. Learn's steps run on the
 * main looper's clock: LearnActivity and the recorder are instrumented so their clock is that one,
 * and the test moves it five times faster than the real one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.minenia.ui.LearnActivity", "unnamed.CsvRecorder"})
public class ModuleScanTest {
    private Elm327Emulator emulator;
    private ActivityController<LearnActivity> learnScreen;

    @After
    public void disconnect() {
        // Closing Learn stops the session polling its candidates (app statics).
        if (learnScreen != null) {
            learnScreen.pause().stop().destroy();
        }
        AdapterLink.disconnect(emulator);
    }

    private static String title() {
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        return shown == null ? "" : String.valueOf(shadowOf(shown).getTitle());
    }

    @Test
    public void aFreeUserGetsTheProOfferForTheSensorCheckAndWithoutALinkTheScanAsksToConnect() {
        DiagnosticsActivity activity = Robolectric.buildActivity(DiagnosticsActivity.class).setup().get();
        Screens.tap(activity, Strings.translate("Verificar sensores do carro"));
        String offer = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(offer, offer.startsWith(Strings.translate("Verificar sensores do carro") + " " + Strings.translate("faz parte do MineNia Pro.")));
        assertFalse(activity.getModel().scanning);
        assertFalse(activity.getModel().connecting);
        // No adapter connected nor being connected: the scan gives the advice instead of waiting.
        Screens.tap(activity, Strings.translate("Varredura completa"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(Strings.translate("Conecte com o motor ligado antes da varredura."), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(activity.getModel().scanning);
    }

    @Test
    public void theSensorCheckTurnsOffTheSensorsTheCarLacks() throws Exception {
        emulator = AdapterLink.connect(0);
        // A custom PID for a block the engine refuses (2103) is a sensor this car lacks.
        CustomPidsActivity pids = Robolectric.buildActivity(CustomPidsActivity.class).setup().get();
        Screens.tap(pids, "＋ " + Strings.translate("Adicionar manualmente"));
        CustomPidsTest.save(ShadowAlertDialog.getLatestAlertDialog(), "Bloco 3", "2103", "A");
        String lacking = ((PidDef) DashboardStore.getImportedPids(pids).get(0)).id;
        DiagnosticsActivity activity = Robolectric.buildActivity(DiagnosticsActivity.class).setup().get();
        SessionHolder model = activity.getModel();
        AdapterLink.waitFor("the custom PID polled", () -> model.state.readings.stream().anyMatch(r -> ((Reading) r).pid.id.equals(lacking)));
        // Behind the Pro gate: what DiagnosticsDialogListener 1 sets once the licence is checked.
        model.connecting = true;
        TextView progress = new TextView(activity);
        model.logListener = new DiagnosticsMessageSink(activity, progress, 0);
        // The adapter leaves the rpm request unanswered (the live polls send it combined): the check
        // gives up on it after its timeout and goes on.
        emulator.answerOnce("010C", "");
        model.connectionListener = new ResultHandler(activity, 2, null);
        AdapterLink.waitFor("the check's result", () -> title().equals(Strings.translate("Verificar sensores do carro")));
        String result = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertEquals(Strings.format("%d sensores responderam; %d não existem neste carro e saíram do painel.", 21, 1), result);
        assertEquals(Strings.format("Sensores: %d de %d (%s)", 23, 23, "Bloco 3"), progress.getText().toString());
        assertEquals(java.util.Collections.singleton(lacking), DashboardStore.getSensorsOff(activity, CarProfileManager.INSTANCE.getCurrentCarKey(activity)));
        assertFalse(model.connecting);
        assertNotNull(Screens.find(activity.getWindow().getDecorView(), Strings.format("Reativar %d", 1)));
        // The custom PID found absent is no longer polled: its card goes.
        AdapterLink.waitFor("the absent custom PID's card gone", () -> !activity.sensorCards.cellsById.containsKey(lacking));
        // A STOPPED answer ends the next check with its result.
        emulator.answerOnce("010D", "STOPPED");
        model.connectionListener = new ResultHandler(activity, 2, null);
        AdapterLink.waitFor("the stopped check's result", () -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .endsWith(Strings.format("Parou antes do fim: %s.", "STOPPED (010D)")));
    }

    @Test
    public void theUdsScanReadsTheIdentifiersOfTheModulesWithoutBlocks() throws Exception {
        emulator = AdapterLink.connect(0);
        DiagnosticsActivity diagnostics = Robolectric.buildActivity(DiagnosticsActivity.class).setup().get();
        // An earlier module scan found blocks on the engine and the panel, none on the ABS unit.
        FileUtils.writeText(DashboardStore.discoveredBlocksFile(diagnostics), "7E0 2101 7 7E8\n79E 2101 4 7BE\n");
        Screens.tap(diagnostics, Strings.translate("Varredura UDS"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AdapterLink.waitFor("the ABS unit's identifiers being read", () -> diagnostics.logView.getText().toString().contains("Central 790: DID 1000"));
        AdapterLink.waitFor("the scan's summary", () -> title().equals(Strings.translate("Varredura concluída")));
        List<String> saved = java.util.Arrays.asList("7E0 2101 7 7E8", "79E 2101 4 7BE", "790 220100 3 7B0", "790 22F187 8 7B0", "790 22F18C 7 7B0");
        assertEquals(saved, Files.readAllLines(DashboardStore.discoveredBlocksFile(diagnostics).toPath()));
        // The ABS test reads the unit's identifiers again: they stay saved once, and its summary
        // counts the modules it lists. Tapped while the adapter restarts, it waits for the link and
        // runs once the live session has asked every sensor, so its summary counts their readings.
        emulator.dropLinks();
        AdapterLink.waitFor("the link being retried", () -> diagnostics.getModel().state.state == ConnectionState.RETRYING);
        Screens.tap(diagnostics, Strings.translate("Teste km do ABS"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AdapterLink.waitFor("the ABS test's summary", () -> title().equals(Strings.translate("Varredura concluída")));
        assertEquals(saved, Files.readAllLines(DashboardStore.discoveredBlocksFile(diagnostics).toPath()));
        String summary = Screens.texts(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).get(0).getText().toString();
        assertTrue(summary, summary.startsWith(Strings.format("Varredura concluída: %d centrais responderam.", 3) + "\n• "));
        assertTrue(summary, summary.endsWith(Strings.format("Encontramos %d leituras no seu carro; %d são dados de fabricante que só o Pro mostra.", 27, 3)));
    }

    @Test
    public void learnFindsTheSwitchBitInTheBlocksTheScanSaved() throws Exception {
        emulator = AdapterLink.connect(0);
        emulator.engine().hold("speed", 0);
        // The scan as a user starts it: "Varredura completa", then the confirm dialog's "Começar".
        DiagnosticsActivity diagnostics = Robolectric.buildActivity(DiagnosticsActivity.class).setup().get();
        Screens.tap(diagnostics, Strings.translate("Varredura completa"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(Strings.translate("Varredura em andamento…"), title());
        // The adapter restarts while the modules' blocks are read: "Tentar de novo" waits for the
        // live session and shows the scan resumed there, which ends once.
        SessionHolder model = diagnostics.getModel();
        AdapterLink.waitFor("the engine's blocks being read", () -> diagnostics.logView.getText().toString().contains("Central 7E0: bloco 2120"));
        emulator.dropLinks();
        AdapterLink.waitFor("the interrupted scan", () -> title().equals(Strings.translate("Varredura interrompida")));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AdapterLink.waitFor("the scan's summary", () -> title().equals(Strings.translate("Varredura concluída")));
        assertFalse(model.scanning || model.scanQueued);
        String summary = Screens.texts(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).get(0).getText().toString();
        // All of the engine's 24 live readings and the 4 blocks: the block skipped after the drop
        // was a silent one.
        assertTrue(summary, summary.contains(Strings.format("Encontramos %d leituras no seu carro; %d são dados de fabricante que só o Pro mostra.", 28, 4)));
        // The free version's summary offers Pro for the manufacturer data (the blocks) it found.
        assertNotNull(Screens.find(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), "⭐ " + Strings.translate("Ver o Pro")));
        List<String> blocks = Files.readAllLines(DashboardStore.discoveredBlocksFile(diagnostics).toPath());
        assertTrue(blocks.toString(), blocks.contains("79E 2101 4 7BE"));
        assertTrue(blocks.toString(), blocks.contains("7E0 2102 5 7E8"));
        File[] reports = new File(diagnostics.getFilesDir(), "gravacoes").listFiles((dir, name) -> name.startsWith("varredura"));
        assertEquals(1, reports.length);
        String report = new String(Files.readAllBytes(reports[0].toPath()));
        assertTrue(report, report.startsWith("# Varredura MineNia\n## Centrais (3)\n790 → 7B0  "));

        learnScreen = Robolectric.buildActivity(LearnActivity.class).setup();
        LearnActivity learn = learnScreen.get();
        String label = Strings.format("%s (%s blocos, ~%s s)", ModuleLabels.moduleName(learn, "79E"), "2", "?");
        String panel = label.substring(0, label.indexOf('?'));
        TextView module = Screens.texts(learn.getWindow().getDecorView()).stream()
                .filter(view -> view.getText().toString().startsWith(panel)).findFirst().orElse(null);
        assertNotNull(module);
        module.performClick();
        TextView prompt = Screens.find(learn.getWindow().getDecorView(), Strings.translate("DESLIGUE"));
        // The user reads each prompt and works the switch 0.3 s into every step.
        for (int step = 0; step < 7; step++) {
            learn.handler.postDelayed(() -> emulator.engine().setSwitch(prompt.getText().toString().equals(Strings.translate("LIGUE"))),
                    learn.stepInterval * step + 300);
        }
        View screen = learn.getWindow().getDecorView();
        long deadline = System.currentTimeMillis() + 30000;
        long last = System.currentTimeMillis();
        while (Screens.find(screen, Strings.translate("Usar este")) == null && Screens.find(screen, Strings.translate("Tentar de novo")) == null
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5 * (now - last)));
            last = now;
        }
        LearnCandidate best = (LearnCandidate) learn.results.get(0);
        assertEquals("79E 2101 A 2", best.module + " " + best.command + " " + best.bytePosition() + " " + best.bit);
        assertFalse(best.inverted);
        // The candidates are then polled live: the best one follows the switch.
        TextView live = (TextView) learn.labelViews.get(0);
        for (boolean on : new boolean[]{true, false}) {
            emulator.engine().setSwitch(on);
            AdapterLink.waitFor("the candidate following the switch", () -> live.getText().toString().equals(Strings.translate(on ? "LIG" : "DESL")));
        }
    }
}
