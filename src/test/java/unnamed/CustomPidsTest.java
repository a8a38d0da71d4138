/*
 * Exercises the custom-PID screen under Robolectric, covering four flows: adding a PID by hand,
 * refusing bad input, deleting a PID after confirmation, and importing from a CSV file. The first
 * test connects an emulated adapter, holds the engine rpm and saves a PID. It then checks that the
 * same value shows up in three places, in that order: the one-off test read, the session's live
 * readings and a dashboard tile. The static helpers fill and save drive the add-PID dialog, and
 * the other tests reuse them; the @After hook closes whatever connection a test opened.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.minenia.AdapterLink;
import com.minenia.ui.CustomPidsActivity;
import com.minenia.ui.DashboardActivity;
import com.minenia.ui.PerformanceActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import elm327.Elm327Emulator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Custom PIDs: added by hand, test-read and polled through the stand-in; imported from a CSV file. */
@RunWith(RobolectricTestRunner.class)
public class CustomPidsTest {
    private Elm327Emulator emulator;

    /**
     * Finds the view whose hint matches the translated text anywhere under the dialog's decor
     * view; the cast fails the test if that view is not an EditText.
     */
    static void fill(AlertDialog dialog, String hint, String text) {
        EditText field = (EditText) Screens.findHint(dialog.getWindow().getDecorView(), Strings.translate(hint));
        field.setText(text);
    }

    /** Fills the add-PID dialog and taps Save; returns the dialog's message line. */
    static String save(AlertDialog dialog, String name, String request, String formula) {
        // Unit and header are always "°C" and "7E0", so only name, request and formula differ
        // between calls.
        fill(dialog, "Nome (ex.: Temperatura do óleo do câmbio)", name);
        fill(dialog, "Modo e PID (ex.: 2102 ou 0105)", request);
        fill(dialog, "Fórmula (ex.: F-50, (A*256+B)/4, {A:7})", formula);
        fill(dialog, "Unidade (ex.: °C, kPa, rpm)", "°C");
        fill(dialog, "Cabeçalho (vazio = padrão; ex.: 7E0, 7E1)", "7E0");
        // A refused Save leaves the dialog open, which is why the refusal test can call save again
        // on the same dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        // The message line sits right under the "Testar fórmula" button.
        List<TextView> texts = Screens.texts(dialog.getWindow().getDecorView());
        // The +1 step relies on Screens.texts listing the text views in layout order.
        return texts.get(texts.indexOf(Screens.find(dialog.getWindow().getDecorView(), Strings.translate("Testar fórmula"))) + 1).getText().toString();
    }

    @After
    public void disconnect() {
        // Runs after every test, including those that never connected.
        AdapterLink.disconnect(emulator);
    }

    @Test
    public void aSavedPidIsTestReadAndPolledWithItsFormulasValue() throws Exception {
        emulator = AdapterLink.connect(0);
        // Worked example: 1500 rpm encoded as PID 0C does it is 6000 = 0x1770, so A=23 and B=112,
        // and (23*256+112)/4 gives back 1500.
        emulator.engine().hold("rpm", 1500);
        CustomPidsActivity activity = Robolectric.buildActivity(CustomPidsActivity.class).setup().get();
        Screens.tap(activity, "＋ " + Strings.translate("Adicionar manualmente"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The engine's block 2101 starts with the rpm, as PID 0C gives it.
        save(dialog, "Rotação do bloco", "21 01", "(A*256+B)/4");
        // A valid save closes the dialog, unlike the refusals in the second test.
        assertFalse(dialog.isShowing());
        // Index 0 is the PID just saved, as nothing else has been stored at this point of the
        // test.
        PidDef pid = (PidDef) DashboardStore.getImportedPids(activity).get(0);
        // The expected text follows the saved PID's own decimals, so with 0 decimals it reads
        // "1500", and with 1 it reads "1500.0".
        String expected = Strings.translate("Valor calculado") + ": " + String.format("%." + pid.decimals + "f", 1500.0) + " °C";

        // The row menu's first entry reads the PID once through the session.
        TextView name = Screens.find(activity.getWindow().getDecorView(), "Rotação do bloco");
        ((View) name.getParent().getParent()).performClick();
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Strings.translate("Testar (ler uma vez)"), menu.getItems()[0].toString());
        menu.clickOnItem(0);
        ShadowAlertDialog test = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The message first shows the reading placeholder and is replaced when the read finishes,
        // hence the polling below.
        assertEquals(Strings.translate("Lendo…"), test.getMessage().toString());
        AdapterLink.waitFor("the test read", () -> expected.equals(test.getMessage().toString()));
        // A block the engine refuses (7F 21 31) and a PID no module answers (NO DATA) say which.
        for (String[] outcome : new String[][]{{"Bloco 3", "2103", "a central recusou o pedido"}, {"PID FF", "01FF", "Sem resposta (NO DATA)"}}) {
            Screens.tap(activity, "＋ " + Strings.translate("Adicionar manualmente"));
            save(ShadowAlertDialog.getLatestAlertDialog(), outcome[0], outcome[1], "A");
            ((View) Screens.find(activity.getWindow().getDecorView(), outcome[0]).getParent().getParent()).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            ShadowAlertDialog read = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            AdapterLink.waitFor("the test read of " + outcome[1], () -> Strings.translate(outcome[2]).equals(read.getMessage().toString()));
        }

        SessionHolder session = DashboardStore.INSTANCE.getConnection(activity);
        // Double.equals tolerates a null result while the PID has not yet been polled, so waitFor
        // simply keeps retrying.
        AdapterLink.waitFor("the PID among the live readings", () -> Double.valueOf(1500).equals(PerformanceActivity.findNumericValue(session.state, pid.id)));

        // "Pôr no painel" opens the dashboard's editor with a tile for it; a free user may place it.
        ((View) name.getParent().getParent()).performClick();
        menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The entry is looked up by its label, not by position.
        menu.clickOnItem(java.util.Arrays.asList(menu.getItems()).indexOf(Strings.translate("Pôr no painel")));
        // These flags are written before the dashboard activity is built, so they are already set
        // when it runs its setup.
        activity.getSharedPreferences("minenia", 0).edit().putBoolean("aviso_uso_visto", true).putBoolean("onboarded", true).putBoolean("guide_seen", true).apply();
        // Built from the intent the menu action started, so the dashboard receives whatever that
        // action put in it.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The gauge type is asked first (the connection summary's question may have come over it).
        String asked = Strings.format("Novo mostrador: %s", pid.name);
        // get() throws if no shown dialog carries that title, which fails the test.
        ShadowAlertDialog types = shadowOf((AlertDialog) org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> asked.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))).findFirst().get());
        types.clickOnItem(java.util.Arrays.asList(types.getItems()).indexOf(Strings.translate("Ponteiro (analógico)")));
        // From page 1, which is full, the tile goes to a page with room, so the dashboard saves.
        Screens.tap(dashboard, Strings.translate("Salvar"));
        assertEquals(Strings.translate("Painel salvo"), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Uses the same formatting as the test read, so the tile must show exactly the formula's
        // value.
        String shown = String.format("%." + pid.decimals + "f", 1500.0);
        // A tile matches only if it both points at this PID's id and shows the formatted value.
        AdapterLink.waitFor("the PID's value on the dashboard", () -> dashboard.dashboardView.tiles.stream()
                .anyMatch(tile -> pid.id.equals(tile.spec.pid) && shown.equals(tile.getDisplayText())));
    }

    @Test
    public void aPidWithoutNameOrWithABadFormulaIsRefused() {
        CustomPidsActivity activity = Robolectric.buildActivity(CustomPidsActivity.class).setup().get();
        Screens.tap(activity, "＋ " + Strings.translate("Adicionar manualmente"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // An empty name is rejected with its own message even though request and formula are
        // valid.
        assertEquals(Strings.translate("Dê um nome ao PID."), save(dialog, "", "2101", "A-40"));
        // The unbalanced parenthesis makes the formula unparsable.
        assertTrue(save(dialog, "Óleo", "2101", "(A-40").contains("fórmula não reconhecida"));
        // A request the car would take as a command is not saved either.
        assertEquals(Strings.translate("Não dá para salvar") + ": serviço 3B não é de leitura", save(dialog, "Óleo", "3B01", "A"));
        // After three refusals the dialog is still open and nothing was stored.
        assertTrue(dialog.isShowing());
        assertTrue(DashboardStore.getImportedPids(activity).isEmpty());
    }

    @Test
    public void aPidIsDeletedOnlyOnceTheUserConfirms() {
        CustomPidsActivity activity = Robolectric.buildActivity(CustomPidsActivity.class).setup().get();
        Screens.tap(activity, "＋ " + Strings.translate("Adicionar manualmente"));
        save(ShadowAlertDialog.getLatestAlertDialog(), "Óleo", "2101", "A-40");
        TextView name = Screens.find(activity.getWindow().getDecorView(), "Óleo");
        ((View) name.getParent().getParent()).performClick();
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The delete entry is found by label, so its place in the menu may change freely.
        menu.clickOnItem(java.util.Arrays.asList(menu.getItems()).indexOf(Strings.translate("Apagar")));
        Screens.idle();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Strings.format("Apagar %s?", "Óleo"), shadowOf(ask).getTitle().toString());
        // Opening the confirmation alone removes nothing; the PID is only gone after the positive
        // button.
        assertEquals(1, DashboardStore.getImportedPids(activity).size());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(DashboardStore.getImportedPids(activity).isEmpty());
    }

    @Test
    public void aCsvWithBadLinesImportsTheGoodOnes() throws Exception {
        // The file goes in a throwaway activity's cache dir, and its Uri is later handed back as
        // the picker's result.
        File csv = new File(Robolectric.setupActivity(Activity.class).getCacheDir(), "pids.csv");
        // Four data rows follow the column line: "21" lacks a PID byte and "1003" uses service 10,
        // so only the first and last rows import.
        Files.write(csv.toPath(), ("Name,ShortName,ModeAndPID,Equation,Min Value,Max Value,Units,Header\n"
                + "Temperatura do câmbio,ATF,2102,A-40,0,150,°C,7E1\n"
                + "Sem pedido,X,21,A,0,1,,7E0\n"
                + "Sessão,S,1003,A,0,1,,7E0\n"
                + "Rotação,RPM,010C,(A*256+B)/4,0,8000,rpm,7E0\n").getBytes(StandardCharsets.UTF_8));
        CustomPidsActivity activity = Robolectric.buildActivity(CustomPidsActivity.class).setup().get();
        Screens.tap(activity, "⤒ " + Strings.translate("Importar PIDs"));
        // The first import option launches the system document picker checked below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.intent.action.OPEN_DOCUMENT", picker.getAction());
        // Simulates the user choosing the CSV file in the picker.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(csv)));
        // The import menu has the same title and no message; the result has one.
        AdapterLink.waitFor("the import result", () -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().length() > 0);
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // Two PIDs are imported: the gearbox temperature and the rpm rows.
        assertTrue(message, message.startsWith(Strings.format("%d PIDs importados.", 2)));
        assertTrue(message, message.contains("Sem pedido: pedido inválido '21'"));
        assertTrue(message, message.contains("Sessão: " + Strings.translate("ignorado") + " (serviço 10 não é de leitura)"));
        List pids = DashboardStore.getImportedPids(activity);
        assertEquals(2, pids.size());
        // The imported list keeps the file's row order, and the header column carries through
        // unchanged as "7E1".
        assertEquals("2102", ((PidDef) pids.get(0)).request);
        assertEquals("7E1", ((PidDef) pids.get(0)).header);
    }
}
