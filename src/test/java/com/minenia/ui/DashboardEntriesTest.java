package com.minenia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.CarProfileManager;
import unnamed.ChartElement;
import unnamed.Dashboard;
import unnamed.DashboardStore;
import unnamed.GaugeType;
import unnamed.MusicControlView;
import unnamed.Section;
import unnamed.Strings;
import unnamed.WidgetSpec;

/**
 * The dashboard's menus, intents and screens as a user reaches them from the launcher: each entry
 * tapped through ≡ and its dialogs reaches what it names. The user is past the first run (usage
 * notice accepted, car chosen, guide seen) unless a test says otherwise. Pro entries stop at
 * their gate: no licence is set.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardEntriesTest {
    /**
     * Set by each start() call. menu() reads the window of controller.get(), so after
     * controller.recreate() taps reach the new instance, while locals returned by start() still
     * point at the old one.
     */
    private ActivityController<DashboardActivity> controller;

    /**
     * The application's shared preferences named "minenia", opened in private mode (0). Tests seed
     * flags here before start() and read stored choices back from it.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("minenia", 0);
    }

    private DashboardActivity start(Intent intent) {
        // commit() writes synchronously, so the three first-run flags are set before setup() runs
        // the activity's lifecycle. A test that needs one of them unset, such as the quick-guide
        // test, builds the activity itself instead of calling start().
        prefs().edit().putBoolean("aviso_uso_visto", true).putBoolean("onboarded", true).putBoolean("guide_seen", true).commit();
        // setup() runs create, start, postCreate, resume and visible in order. Keeping the
        // controller lets later recreate(), newIntent() and pause() calls act on this same
        // activity.
        controller = Robolectric.buildActivity(DashboardActivity.class, intent).setup();
        // Runs whatever the activity posted while starting, so dialogs or redirects it queues are
        // in place before the test looks.
        idle();
        return controller.get();
    }

    private DashboardActivity start() {
        // An explicit intent with no action or extras: the plain launch that most tests use.
        return start(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class));
    }

    private static void idle() {
        // Executes the tasks already due on the paused main looper without moving its clock.
        // Delayed posts therefore stay pending; the music test uses idleFor when it needs them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // Exact match, depth-first in child order; the first hit wins and null means no match.
        // contentEquals compares characters, so a styled CharSequence still matches a plain
        // String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps ≡, then the row of each dialog in turn that starts with the (translated) label. */
    private void menu(String... path) {
        // Clicks the view whose text is exactly ≡ in the current activity's decor view. Each label
        // then picks a row in whichever dialog is latest after idling, so every step must open a
        // new dialog.
        find(controller.get().getWindow().getDecorView(), "≡").performClick();
        for (String label : path) pick(label);
    }

    private static AlertDialog dialog() {
        // Idling first lets a dialog shown by a posted task be created before the latest one is
        // asked for.
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void pick(String label) {
        AlertDialog d = dialog();
        Adapter items = d.getListView().getAdapter();
        // The comparison uses Strings.translate of the label, the same form the tests assert
        // titles and messages against.
        String want = Strings.translate(label);
        List<String> rows = new ArrayList<>();
        // Rows are collected as the loop goes, so the failure message lists every row checked.
        // Because the loop returns at the first match, the list is complete only when nothing
        // matched.
        for (int i = 0; i < items.getCount(); i++) {
            rows.add(items.getItem(i).toString());
            // Prefix match, so a caller may give just the start of a row, such as "Licença: " for
            // a row that ends with the current state and an ellipsis. The first matching row wins,
            // so row order matters when two rows share a prefix.
            if (rows.get(i).startsWith(want)) {
                // clickOnItem fires the list's item listener as a tap would; the idle after it
                // lets the dialog or toast that choice opens appear.
                shadowOf(d).clickOnItem(i);
                idle();
                return;
            }
        }
        // Reached only when no row matched; the message names the translated label and every row
        // seen.
        fail(want + " not in " + rows);
    }

    private static View findText(Activity activity, String part) {
        // Substring search over the activity's whole view tree, used where a text holds a variable
        // part such as a report code.
        return findPart(activity.getWindow().getDecorView(), part);
    }

    private static View findPart(View view, String part) {
        // Like find(), but with contains instead of equality, so "falhou aqui" matches a longer
        // error text.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findPart(((ViewGroup) view).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> rows() {
        // The latest dialog's item labels as plain strings. Tests reopen a menu and use this to
        // check that a row's label changed after a toggle.
        List<String> rows = new ArrayList<>();
        for (CharSequence item : shadowOf(dialog()).getItems()) rows.add(item.toString());
        return rows;
    }

    private static String message() {
        // String.valueOf turns a missing message into the text "null" instead of throwing, so an
        // assertion reports it rather than crashing.
        return String.valueOf(shadowOf(dialog()).getMessage());
    }

    private static String title() {
        // Same for the title: a dialog without one compares as "null".
        return String.valueOf(shadowOf(dialog()).getTitle());
    }

    private static File downloads() {
        // The public Downloads directory that the licence screen searches for .lic files.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Creates the directory if it is absent so a test can write into it; on an existing
        // directory mkdirs just returns false.
        dir.mkdirs();
        return dir;
    }

    // ---- help and about

    @Test
    public void helpEntriesShowUsageVersionAndLicenceTexts() {
        start();
        // Labels are given untranslated and pick() translates them, so one path works whatever
        // Strings.translate returns.
        menu("Ajuda e sobre…", "Uso e responsabilidade");
        assertEquals(Strings.translate("Uso e responsabilidade"), title());
        // Kept so the about text can be checked for the very same usage text.
        String usage = message();

        menu("Ajuda e sobre…", "Sobre o MineNia");
        // The about text opens with a version line followed by a newline.
        assertTrue(message(), message().startsWith("v1.1.6\n"));
        // The about text must contain the usage title, then ". ", then the whole usage message
        // captured above, which ties both dialogs to one source text.
        assertTrue("About quotes the same usage text", message().contains(Strings.translate("Uso e responsabilidade") + ". " + usage));

        menu("Ajuda e sobre…", "Licenças de terceiros");
        // This dialog uses a custom view whose first child is the TextView holding the licence
        // list.
        String licences = ((TextView) ((ViewGroup) shadowOf(dialog()).getView()).getChildAt(0)).getText().toString();
        // Three licence names must appear and no em dash.
        assertTrue(licences, licences.contains("SIL Open Font License") && licences.contains("Apache License")
                && licences.contains("MIT License") && !licences.contains("—"));
    }

    @Test
    public void theProEntryStopsAtTheProGate() {
        // A stored vehicle value chosen before start, so the built-in dashboard loaded is the one
        // the later lines expect to contain a LOCKED block.
        prefs().edit().putString("vehicle", "PAJERO").commit();
        DashboardActivity activity = start();
        menu("MineNia Pro: conheça");
        // The offer dialog's title is the same untranslated string in every test that reaches a
        // Pro gate.
        assertEquals("MineNia Pro", title());
        // The offer's list has its heading.
        assertTrue(message(), message().contains("\n\n" + Strings.translate("Com o Pro:") + "\n• "));
        // A Pro block of the Pajero's dashboard in the editor: its properties stop with the editor's message.
        menu("Painel…", "Editar painel…", "Editar este painel");
        // A full scan, so the last LOCKED widget found wins. The line after assumes at least one
        // exists.
        WidgetSpec locked = null;
        for (WidgetSpec w : activity.editorGrid.currentWidgets()) if (w.type == GaugeType.LOCKED) locked = w;
        android.graphics.RectF at = activity.editorGrid.widgetRect(locked);
        // Down, move and up all at one point, used as a tap that selects the widget without moving
        // it.
        drag(activity.editorGrid, at.centerX(), at.centerY(), at.centerX(), at.centerY());
        tapEditor(activity, "Propriedades");
        // The properties entry on a locked block stops at a toast instead of opening a dialog.
        assertEquals(Strings.translate("Bloco Pro: dá para mover ou diminuir; o resto é do Pro"), ShadowToast.getTextOfLatestToast());
    }

    // ---- panel

    @Test
    public void aChosenBackgroundImageIsApplied() throws Exception {
        DashboardActivity activity = start();
        menu("Painel…", "Imagem de fundo da galeria…");
        // peekNext leaves the intent queued. receiveResult needs that same intent to route the
        // result back to the activity.
        Intent picker = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        File image = new File(activity.getCacheDir(), "foto.png");
        // A 40×30 bitmap filled red and written as PNG in the cache dir, standing as the gallery's
        // picked image.
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // RESULT_OK with a file URI, as a picker would return it.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The result is handled asynchronously, so the loop polls in real time: every 20 ms it
        // sleeps and idles, for up to 10 s, until the toast shows. If the deadline passes, the
        // assertion below reports the last toast seen.
        long deadline = System.currentTimeMillis() + 10000;
        while (!Strings.translate("Imagem de fundo aplicada").equals(ShadowToast.getTextOfLatestToast())
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(Strings.translate("Imagem de fundo aplicada"), ShadowToast.getTextOfLatestToast());
        // The applied image is stored as fundo.jpg in the app's files dir, and the dashboard view
        // holds a backdrop.
        assertTrue(new File(activity.getFilesDir(), "fundo.jpg").isFile());
        assertNotNull(activity.dashboardView.getBackdrop());
    }

    @Test
    public void theLightThemeOutlivesARecreation() {
        start();
        // Removing "%s…" from the translated row format leaves a prefix that matches the theme row
        // whatever theme is current; pick's prefix match does the rest.
        menu("Painel…", Strings.translate("Tema: %s…").replace("%s…", ""), "Claro");
        // Recreating checks that the choice was stored and is read again on the new instance, not
        // just applied to the old one.
        controller.recreate();
        idle();
        assertEquals("claro", controller.get().currentTheme.id);
        // After the recreation the row's label carries the current theme, so here it is built with
        // Strings.format and the translated name.
        menu("Painel…", Strings.format("Tema: %s…", Strings.translate("Claro")), "Escuro");
        controller.recreate();
        idle();
        // Asserts only that the theme is no longer "claro", without tying the test to the id of
        // the dark theme.
        assertFalse("claro".equals(controller.get().currentTheme.id));
    }

    // ---- settings and data

    @Test
    public void settingsAndDataEntriesReachTheirDialogs() {
        start();
        menu("Ajustes…", "Veículo e unidades…");
        assertEquals(Strings.translate("Veículo e unidades"), title());
        // The turbo row shows its current value, Automático on a fresh install; picking it opens a
        // question dialog.
        pick(Strings.format("Turbo: %s", Strings.translate("Automático")));
        assertEquals(Strings.translate("O motor tem turbo?"), title());

        menu("Ajustes…", "Lembretes do teste do Pro: ligados");
        // The default true makes this pass only if the toggle actually wrote false.
        assertFalse(prefs().getBoolean("lembretes_teste", true));
        // Reopening the menu rebuilds its rows, so the label must now show the other state.
        menu("Ajustes…");
        assertTrue(rows().contains(Strings.translate("Lembretes do teste do Pro: desligados")));

        menu("Dados e sensores…", "Enviar resumo das conexões: ligado");
        assertFalse(prefs().getBoolean("resumo_envio", true));
        menu("Dados e sensores…");
        assertTrue(rows().contains(Strings.translate("Enviar resumo das conexões: desligado")));

        menu("Dados e sensores…", "Nomes das centrais…");
        // With no complete scan done, the names entry shows this message instead of a list.
        assertEquals(Strings.translate("Faça a varredura completa para listar as centrais."), message());
    }

    @Test
    public void aUnitsRowStoresItsUnitAndTheEconomyShowsIt() {
        start();
        // The last step matches the consumption row by its current unit, km/l on a fresh install.
        menu("Ajustes…", "Unidades…", Strings.format("Consumo: %s", "km/l"));
        assertEquals(Strings.translate("Unidade de consumo"), title());
        pick("L/100km");
        assertEquals("L/100km", prefs().getString("unit_economy", null));
        // A separately built EconomyActivity reads the stored unit. Worked example: 12.5 km/l
        // converts to 100 / 12.5 = 8.0 L/100km, formatted with the default locale so the decimal
        // separator matches.
        EconomyActivity economy = Robolectric.buildActivity(EconomyActivity.class).setup().get();
        assertEquals(String.format(java.util.Locale.getDefault(), "%.1f", 8.0) + " L/100km", economy.formatValue(12.5, "km/l", "%.1f"));
        menu("Ajustes…", "Unidades…");
        assertTrue(rows().toString(), rows().contains(Strings.format("Consumo: %s", "L/100km")));
        // Stored units show from a new start on, before any swipe.
        pick(Strings.format("Velocidade: %s", "km/h"));
        pick("mph");
        // Recreating builds the tiles afresh, so they must take the stored unit at start, with no
        // swipe in between.
        controller.recreate();
        idle();
        List<String> speeds = new ArrayList<>();
        // Only tiles whose default unit is km/h are collected; the singleton list asserts there is
        // exactly one and that it now shows mph.
        for (ChartElement tile : controller.get().dashboardView.tiles) {
            if (tile.defaults != null && "km/h".equals(tile.defaults.unit)) speeds.add(tile.unit);
        }
        assertEquals(java.util.Collections.singletonList("mph"), speeds);
    }

    @Test
    public void theGpsSpeedChoiceIsStoredBehindItsProGate() {
        DashboardActivity activity = start();
        // Removing "%s" leaves the row's fixed prefix, which matches whatever source the row
        // currently shows.
        menu("Ajustes…", "Veículo e unidades…", Strings.translate("Velocidade vem do: %s").replace("%s", ""));
        assertEquals("MineNia Pro", title());
        // Runs unnamed.DashboardActionTask with argument 27 directly, past the gate dialog shown
        // above, then picks GPS from the latest dialog; the choice must land in "speed_source".
        new unnamed.DashboardActionTask(activity, 27).invoke();
        pick("GPS");
        assertEquals("GPS", prefs().getString("speed_source", null));
    }

    @Test
    public void pajeroVariantIsOfferedForAPajero() {
        prefs().edit().putString("vehicle", "PAJERO").commit();
        start();
        // The full row label, including its current off state; picking it turns the variant on.
        menu("Ajustes…", "Veículo e unidades…", "Variante Pajero NS (Austrália 2006–09, DPF): desligada");
        // Read back through DashboardStore from the live activity after the toggle.
        assertTrue(DashboardStore.hasPajeroNs(controller.get()));
    }

    @Test
    public void theModelIsChosenBesideTheCarsOtherSettings() {
        prefs().edit().putString("vehicle", "PAJERO").commit();
        start();
        // The model row carries the current model's label, so it is built from the same enum label
        // the app uses.
        menu("Ajustes…", "Veículo e unidades…", Strings.format("Modelo do veículo: %s…", unnamed.CarModel.PAJERO.label()));
        pick(unnamed.CarModel.V6.label());
        // The stored vehicle is read back as the enum value, not as a label.
        assertEquals(unnamed.CarModel.V6, DashboardStore.getVehicle(controller.get()));
        menu("Ajustes…", "Veículo e unidades…");
        // A reopened menu rebuilds the row with the new model's label.
        assertTrue(rows().contains(Strings.format("Modelo do veículo: %s…", unnamed.CarModel.V6.label())));
    }

    @Test
    public void theTankCapacityIsSetFromMyVehicle() {
        start();
        menu("Ajustes…", "Veículo e unidades…", "Meu veículo");
        // With no capacity stored, the tank row shows the translated "not given" text.
        pick(Strings.format("Tanque: %s", Strings.translate("não informado")));
        assertEquals(Strings.translate("Capacidade do tanque (litros)"), title());
        ((EditText) shadowOf(dialog()).getView()).setText("75");
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The reopened list shows the value with its unit, "75 L".
        assertTrue(rows().contains(Strings.format("Tanque: %s", "75 L")));
    }

    // ---- intents

    @Test
    public void intentsOfOtherScreensAreHandled() {
        DashboardActivity activity = start();
        // newIntent delivers onNewIntent to the running activity; the "editar" and "pid" extras
        // open the editor and then a gauge-type dialog for that sensor.
        controller.newIntent(new Intent(activity, DashboardActivity.class).putExtra("editar", true).putExtra("pid", "sae.rpm"));
        idle();
        // The same activity instance gets the intent, so its editorGrid field is checked directly.
        assertNotNull(activity.editorGrid);
        // Custom PIDs' "Pôr no painel": the sensor goes on the dashboard as the gauge type picked.
        unnamed.PidDef rpm = activity.pidDefinitions().get("sae.rpm");
        // The dialog's title is built from the sensor definition's translated name.
        assertEquals(Strings.format("Novo mostrador: %s", Strings.translate(rpm.name)), title());
        pick("Barra reta");
        // The new gauge is left selected, so its pid, type and short label can be read right away.
        WidgetSpec added = activity.editorGrid.getSelectedWidget();
        assertEquals("sae.rpm", added.pid);
        assertEquals(GaugeType.BAR, added.type);
        assertEquals(Strings.translate(rpm.shortName), added.label);

        // The screen bar's Painel tile over the unsaved tile asks first; Descartar closes the editor.
        controller.newIntent(new Intent(activity, DashboardActivity.class).putExtra("tela", ""));
        // The screen-bar intent arrives while the editor holds an unsaved tile, so it asks before
        // leaving.
        assertEquals(Strings.translate("Sair do editor?"), title());
        // The positive button discards, and the editor field becomes null.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(activity.editorGrid);

        // Reminder number 6 opens the Pro offer.
        controller.newIntent(new Intent(activity, DashboardActivity.class).putExtra("lembrete_teste", 6));
        assertEquals("MineNia Pro", title());

        // The last reminder: the trial's end, with what leaves the dashboard and the purchase.
        controller.newIntent(new Intent(activity, DashboardActivity.class).putExtra("lembrete_teste", 7));
        // Reminder number 7 is the last one; its message starts with the list of what leaves the
        // dashboard.
        assertEquals(Strings.translate("Seu teste do MineNia Pro terminou"), title());
        assertTrue(message(), message().startsWith(Strings.translate("Saem do painel:") + "\n• " + Strings.translate("Aceleração 60–100 e turbo")));
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button starts an ACTION_VIEW intent for the purchase.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    // ---- editor

    private static void tapEditor(DashboardActivity activity, String label) {
        // Exact match on the translated label inside the editor's own root, then idle so the
        // dialog it opens is ready.
        find(activity.editorRoot, Strings.translate(label)).performClick();
        idle();
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        // All three events share the down time t; the move and up come 50 and 100 ms later.
        // Coordinates are in the view's own space and metaState is 0.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0, y0, 0));
        // A single move jumps straight to the target, so the view sees one displacement, not a
        // path.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }

    @Test
    public void anEditedGaugePersistsAfterRecreation() {
        DashboardActivity activity = start();
        menu("Aparência…", "Editar painel…", "Editar este painel");
        // The free version still opens the editor.
        assertNotNull("the free version edits", activity.editorGrid);
        // Child 1 of the editor root is the status text: the user-added count against the free
        // limit of 3, then the editing hints on a second line.
        assertEquals(Strings.format("%d/%d · Pro: ilimitado", 0, 3) + "\n" + Strings.translate("Toque para escolher, arraste para mover, puxe o canto para redimensionar"),
                ((TextView) activity.editorRoot.getChildAt(1)).getText().toString());
        // Three built-in sensors found absent (as the sensor check switches them off) and a reload
        // while the editor holds them: they still count as the built-in dashboard's, not the user's.
        java.util.Set<String> absent = new java.util.LinkedHashSet<>(new ArrayList<>(unnamed.CoreUtils.referencedKeys(DashboardStore.currentDashboard)).subList(0, 3));
        // Marks the first three keys the current dashboard references as off for the current car,
        // then reloads with the editor open; the counter below must stay at zero.
        DashboardStore.setSensorsOff(activity, CarProfileManager.INSTANCE.getCurrentCarKey(activity), absent);
        activity.reloadDashboard();
        tapEditor(activity, "Nova página");
        tapEditor(activity, "+ Adicionar");
        pick("Digital (número)");
        // A sensor the built-in dashboard doesn't show counts against the free limit of 3.
        unnamed.PidDef extra = null;
        // Picks the first definition, in the map's iteration order, that the resolved dashboard
        // does not reference; extra stays null only if every definition is referenced.
        for (unnamed.PidDef def : activity.pidDefinitions().values()) {
            if (extra == null && !unnamed.CoreUtils.referencedKeys((Dashboard) DashboardStore.resolveDashboard(activity).second).contains(def.id)) extra = def;
        }
        pick(extra.name);
        // One user-added sensor now counts: 1 of the free 3.
        assertTrue(((TextView) activity.editorRoot.getChildAt(1)).getText().toString().startsWith(Strings.format("%d/%d · Pro: ilimitado", 1, 3)));
        tapEditor(activity, "Propriedades");
        // The Properties list shows the current type, Number; the next pick changes it to Bar.
        pick(Strings.format("Tipo: %s", Strings.translate("Número")));
        pick("Barra");
        WidgetSpec placed = activity.editorGrid.getSelectedWidget();
        android.graphics.RectF at = activity.editorGrid.widgetRect(placed);
        // Pixels per grid cell, from the widget's width in cells. Example: a rect 300 px wide on a
        // widget 3 cells wide gives 100 px per cell.
        float cell = at.width() / placed.width;
        // Dragging from the centre by 2 cells right and 3 down moves the widget; the check below
        // expects posX to grow by exactly 2.
        drag(activity.editorGrid, at.centerX(), at.centerY(), at.centerX() + 2 * cell, at.centerY() + 3 * cell);
        tapEditor(activity, "Salvar");
        assertEquals(Strings.translate("Painel salvo"), ShadowToast.getTextOfLatestToast());

        // The recreated activity loads the saved dashboard from storage.
        controller.recreate();
        idle();
        Dashboard shown = controller.get().dashboard;
        // The new page was added last, so its widgets are at the end of the page list.
        List<WidgetSpec> page = ((Section) shown.pages.get(shown.pages.size() - 1)).widgets;
        assertEquals(1, page.size());
        assertEquals(GaugeType.BAR, page.get(0).type);
        assertEquals(extra.id, page.get(0).pid);
        assertEquals(placed.posX + 2, page.get(0).posX);
    }

    @Test
    public void anOverlappingGaugeIsNotSaved() {
        DashboardActivity activity = start();
        menu("Painel…", "Editar painel…", "Editar este painel");
        tapEditor(activity, "+ Adicionar");
        pick("Digital (número)");
        // An rpm digital gauge added on the current page, which already holds widget #0 where the
        // new one lands.
        pick(activity.pidDefinitions().get("sae.rpm").name);
        tapEditor(activity, "Salvar");
        // Saving refuses, naming the widget it overlaps.
        assertTrue(message(), message().contains("sobrepõe o widget #0"));
        assertNotNull("the editor stays open", activity.editorGrid);
        // No dashboard file was written under the default dashboard's name.
        assertNull(DashboardStore.loadDashboardFile(activity, DashboardStore.defaultDashboard));
        // Leaving with the unsaved tile asks first: Back keeps editing, Cancelar then discards.
        activity.onBackPressed();
        assertEquals(Strings.translate("Sair do editor?"), title());
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertNotNull(activity.editorGrid);
        // Cancel asks again, warning that unsaved changes are lost; the positive button closes the
        // editor.
        tapEditor(activity, "Cancelar");
        assertEquals(Strings.translate("As alterações que não foram salvas serão perdidas."), message());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(activity.editorGrid);
    }

    @Test
    public void aStateAddedThroughVariousStatesIsShownByTheGauge() throws Exception {
        elm327.Elm327Emulator car = com.minenia.AdapterLink.connect(0);
        try {
            // A non-zero rpm, so the new state's condition holds once values arrive.
            car.engine().hold("rpm", 800);
            DashboardActivity activity = start();
            menu("Painel…", "Editar painel…", "Editar este painel");
            tapEditor(activity, "Nova página");
            tapEditor(activity, "+ Adicionar");
            pick("Ícone (liga/desliga)");
            pick(activity.pidDefinitions().get("sae.rpm").name);
            tapEditor(activity, "Propriedades");
            pick("Vários estados");
            // The state dialog's custom view has the text field as child 1 and the icon button as
            // child 2.
            pick("+ " + Strings.translate("Novo estado"));
            // No value read: the state holds while the rpm is not zero.
            ((EditText) ((ViewGroup) shadowOf(dialog()).getView()).getChildAt(1)).setText("GIRANDO");
            // An icon picked for the state keeps what was typed.
            ((ViewGroup) shadowOf(dialog()).getView()).getChildAt(2).performClick();
            // The icon picker is now the latest dialog; its first item is remembered to compare
            // with the saved state.
            AlertDialog picker = dialog();
            Object icon = picker.getListView().getItemAtPosition(0);
            // Clicking an icon returns to the state dialog, whose typed text must have survived.
            shadowOf(picker).clickOnItem(0);
            assertEquals("GIRANDO", ((EditText) ((ViewGroup) shadowOf(dialog()).getView()).getChildAt(1)).getText().toString());
            dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The states list's first row ends with the state's text.
            assertTrue(rows().toString(), rows().get(0).endsWith("→ GIRANDO"));
            tapEditor(activity, "Salvar");
            // Selecting the new last page builds its tiles on the dashboard view.
            activity.selectPage(activity.dashboard.pages.size() - 1);
            unnamed.StateIndicatorView light = null;
            // The last StateIndicatorView among the tiles is taken.
            for (Object tile : activity.dashboardView.tiles) {
                if (tile instanceof unnamed.StateIndicatorView) light = (unnamed.StateIndicatorView) tile;
            }
            // An effectively final copy, so the lambda below can read it.
            unnamed.StateIndicatorView shown = light;
            // Waits until the indicator selects state 0, driven by the live rpm.
            // Integer.valueOf(0).equals also copes with a selectedIndex not yet set.
            com.minenia.AdapterLink.waitFor("the state shown", () -> Integer.valueOf(0).equals(shown.selectedIndex));
            assertEquals("GIRANDO", ((unnamed.IconState) shown.spec.states.get(0)).text);
            assertEquals(icon, ((unnamed.IconState) shown.spec.states.get(0)).icon);
        } finally {
            com.minenia.AdapterLink.disconnect(car);
        }
    }

    private static EditText hinted(View view, String hint) {
        // Exact match on the hint, depth-first; the loop condition folds in the ViewGroup check,
        // so leaf views skip the loop.
        if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint())) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = hinted(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) return found;
        }
        return null;
    }

    private static String rowText(android.widget.ListView list, int row) {
        // Builds a row view with a null convertView; child 1 of the row is its name label.
        return ((TextView) ((ViewGroup) list.getAdapter().getView(row, null, list)).getChildAt(1)).getText().toString();
    }

    @Test
    public void aGaugesIconIsPickedBySearchingItsName() {
        DashboardActivity activity = start();
        menu("Painel…", "Editar painel…", "Editar este painel");
        tapEditor(activity, "Nova página");
        tapEditor(activity, "+ Adicionar");
        pick("Digital (número)");
        pick(activity.pidDefinitions().get("sae.rpm").name);
        tapEditor(activity, "Propriedades");
        // The icon row shows "—" while no icon is set.
        pick(Strings.format("Ícone: %s", "—"));
        AlertDialog picker = dialog();
        android.widget.ListView list = picker.getListView();
        // Each row is the icon drawn beside its name; the last one is "no icon".
        assertNotNull(((android.widget.ImageView) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0)).getDrawable());
        assertEquals(Strings.translate("Sem ícone (só texto)"), rowText(list, list.getCount() - 1));
        EditText search = hinted(picker.getWindow().getDecorView(), Strings.translate("Buscar ícone"));
        // The query is lowercased, yet the filtered list must still find the icon by its name.
        search.setText(Strings.translate("Farol de neblina / milha").toLowerCase());
        // Exactly two rows remain, with the searched icon first.
        assertEquals(2, list.getCount());
        assertEquals(Strings.translate("Farol de neblina / milha"), rowText(list, 0));
        shadowOf(picker).clickOnItem(0);
        idle();
        // The picked icon is stored on the selected widget by its id, "fog".
        assertEquals("fog", activity.editorGrid.getSelectedWidget().icon);
    }

    // ---- export and import

    @Test
    public void exportWritesTheDashboardAndImportStopsAtItsProGate() throws Exception {
        DashboardActivity activity = start();
        menu("Painel…", "Editar painel…", "Exportar painel (JSON)");
        // The export is written to the cache dir under a name built from the default dashboard's
        // name.
        File exported = new File(activity.getCacheDir(), "MineNia-" + DashboardStore.defaultDashboard + ".json");
        String json = unnamed.FileUtils.readText(exported, kotlin.text.Charsets.UTF_8);
        // Parsing the exported JSON must give back the shown dashboard's name.
        assertEquals(activity.dashboard.name, Dashboard.Companion.parseDashboard(json).name);
        // The file is then offered through a chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        menu("Painel…", "Editar painel…", "Importar painel");
        // Import stops at the Pro offer.
        assertEquals("MineNia Pro", title());
    }

    // ---- car profiles

    @Test
    public void twoCarProfilesAreCreatedAndSwitched() {
        DashboardActivity activity = start();
        menu("Ajustes…", "Veículo e unidades…", "Meu veículo");
        // With no nickname stored, the row shows the translated "not given" text.
        pick(Strings.format("Apelido: %s", Strings.translate("não informado")));
        ((EditText) shadowOf(dialog()).getView()).setText("Jipe");
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        menu("Ajustes…", "Veículo e unidades…", "Meu veículo");
        assertTrue(rows().contains(Strings.format("Apelido: %s", "Jipe")));

        // The car row now carries the nickname; "new car" creates a second profile and switches to
        // it.
        menu("Conexão e adaptador…", Strings.format("Carro: %s…", "Jipe"), "Novo carro (sem VIN)…");
        String second = CarProfileManager.INSTANCE.getCurrentCarId(activity);
        // The first profile's id is "padrao", so the new current id must differ.
        assertFalse("padrao".equals(second));
        menu("Conexão e adaptador…", Strings.translate("Carro: %s…").replace("%s…", ""));
        List<String> cars = rows();
        // Exactly three rows: the first car by nickname, the new car by model with a ✓ marking the
        // current one, and a third.
        assertEquals(3, cars.size());
        // Labelled by nickname or model, without the internal id.
        assertEquals("Jipe", cars.get(0));
        assertEquals(unnamed.CarModel.GENERIC.label() + "  ✓", cars.get(1));
        pick("Jipe");
        // Picking the nickname switches back to the first profile and shows a toast naming it.
        assertEquals("padrao", CarProfileManager.INSTANCE.getCurrentCarId(activity));
        assertEquals(Strings.format("Carro: %s", "Jipe"), ShadowToast.getTextOfLatestToast());
    }

    // ---- start

    @Test
    public void aCrashIsReportedAtTheNextStart() throws Exception {
        // Calls the installed default uncaught-exception handler on the test thread, as if the
        // thread had died with this exception; the next start must redirect to the report screen.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("falhou aqui"));
        DashboardActivity dashboard = start();
        // The dashboard finishes itself and starts the crash report screen.
        assertTrue(dashboard.isFinishing());
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(CrashReportActivity.class.getName(), next.getComponent().getClassName());

        // The screen sends the report to the support server's stand-in and shows its code.
        File received = java.nio.file.Files.createTempDirectory("suporte").toFile();
        support.SupportServer server = com.minenia.AdapterLink.support(0, received);
        try {
            // The report screen is built from the very intent the dashboard started.
            CrashReportActivity report = Robolectric.buildActivity(CrashReportActivity.class, next).setup().get();
            assertNotNull(findText(report, "falhou aqui"));
            // Waits until exactly one .zip has arrived and the screen shows its name without the
            // extension as the code; for example "abc.zip" shows as code "abc".
            com.minenia.AdapterLink.waitFor("the report's code", () -> received.list((dir, name) -> name.endsWith(".zip")).length == 1
                    && findText(report, Strings.format("Relatório enviado ao suporte: %s", received.list((dir, name) -> name.endsWith(".zip"))[0].replace(".zip", ""))) != null);
            find(report.getWindow().getDecorView(), Strings.translate("Abrir o MineNia")).performClick();
            // Opening the app afterwards leaves no crash log behind.
            assertFalse(unnamed.SupportUtils.getCrashLogFile(report).exists());
            // It went: no copy waits for the next support log.
            assertFalse(new File(report.getFilesDir(), "falha-anterior.txt").exists());
            assertEquals(DashboardActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
        } finally {
            com.minenia.AdapterLink.close(server);
        }
    }

    @Test
    public void aCrashReportThatCannotBeSentGoesWithTheNextSupportLog() throws Exception {
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("falhou aqui"));
        // The support address points at the stand-in's port, where nothing answers once it is closed.
        support.SupportServer server = com.minenia.AdapterLink.support(0, java.nio.file.Files.createTempDirectory("suporte").toFile());
        // Closed right away, so the support address points at a port where nothing answers.
        server.close();
        try {
            CrashReportActivity report = Robolectric.buildActivity(CrashReportActivity.class).setup().get();
            // Waits for the offline outcome instead of a sent code.
            com.minenia.AdapterLink.waitFor("the outcome", () -> findText(report, Strings.translate("Sem internet: o relatório vai junto no próximo \"Enviar log ao suporte\".")) != null);
            find(report.getWindow().getDecorView(), Strings.translate("Abrir o MineNia")).performClick();
            // With the server back, the next support log carries the copy, once.
            File received = java.nio.file.Files.createTempDirectory("suporte").toFile();
            server = com.minenia.AdapterLink.support(0, received);
            // Sends a support log from the diagnostics screen by confirming with the positive
            // button.
            com.minenia.AdapterLink.sendSupportLog(Robolectric.buildActivity(DiagnosticsActivity.class).setup().get(), android.content.DialogInterface.BUTTON_POSITIVE);
            // The first .zip received must carry the saved crash copy.
            try (java.util.zip.ZipFile packed = new java.util.zip.ZipFile(received.listFiles((dir, name) -> name.endsWith(".zip"))[0])) {
                assertNotNull(packed.getEntry("falha-anterior.txt"));
            }
            // Once sent, the copy is deleted, so it goes with only one log.
            assertFalse(new File(report.getFilesDir(), "falha-anterior.txt").exists());
        } finally {
            com.minenia.AdapterLink.close(server);
            // Called with null, as this test connected no adapter.
            com.minenia.AdapterLink.disconnect(null);
        }
    }

    @Test
    public void theQuickGuideOpensUntilItIsClosed() {
        // Only two flags are seeded; "guide_seen" stays unset, so the first start must open the
        // guide.
        prefs().edit().putBoolean("aviso_uso_visto", true).putBoolean("onboarded", true).commit();
        DashboardActivity first = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Intent guide = shadowOf(first).getNextStartedActivity();
        assertEquals(QuickGuideActivity.class.getName(), guide.getComponent().getClassName());
        QuickGuideActivity quickGuide = Robolectric.buildActivity(QuickGuideActivity.class, guide).setup().get();
        // The skip button closes the guide.
        quickGuide.skipButton.performClick();
        assertTrue(quickGuide.isFinishing());
        // A second start opens nothing, so closing the guide stored that it was seen.
        DashboardActivity second = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    // ---- licence

    /** ≡ › Ajustes › Licença: the Licença MineNia screen, and Mais opções' row label there. */
    private void licenceScreen(String option) {
        // The prefix of the licence row, with the current state stripped out. A null option stops
        // at the licence screen.
        menu("Ajustes…", Strings.translate("Licença: %s…").replace("%s…", ""));
        if (option == null) return;
        // The neutral button opens the further options, where the given row is picked.
        dialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertEquals(Strings.translate("Mais opções"), title());
        pick(option);
    }

    @Test
    public void theLicenceScreenShowsTheCodesAndAKeyIsRefusedWithTheAppsMessage() throws Exception {
        DashboardActivity activity = start();
        licenceScreen(null);
        assertEquals(Strings.translate("Licença MineNia"), title());
        // Unsigned under Robolectric, the state is the modified app's.
        assertEquals(unnamed.AppHelper.getLicense(activity).format(), message());
        // Device code line, then adapter code line; with no adapter saved, the adapter line ends
        // with the hint to connect one.
        String codes = Strings.translate("Código do aparelho:  ") + unnamed.AppHelper.deviceCode(activity) + "\n" + Strings.translate("Código do adaptador: ");
        TextView codesView = (TextView) ((ViewGroup) shadowOf(dialog()).getView()).getChildAt(0);
        assertEquals(codes + Strings.translate("— (conecte o adaptador)"), codesView.getText().toString());
        // The codes view is monospaced.
        assertEquals(android.graphics.Typeface.MONOSPACE, codesView.getTypeface());
        // With an adapter chosen, its code is the saved adapter that a key's "adaptador" is checked against.
        prefs().edit().putString("adapter", "tcp:127.0.0.1:35000").commit();
        licenceScreen(null);
        assertEquals(codes + "tcp:127.0.0.1:35000", ((TextView) ((ViewGroup) shadowOf(dialog()).getView()).getChildAt(0)).getText().toString());

        // The purchase row starts an ACTION_VIEW intent with the store address.
        licenceScreen("Comprar o MineNia Pro");
        Intent purchase = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, purchase.getAction());
        assertEquals("https://store.example/comprar", String.valueOf(purchase.getData()));

        // The refusal prefix, with "%s" removed so any reason matches.
        String refused = Strings.translate("Chave inválida: %s").replace("%s", "");
        licenceScreen("Colar chave (GD1…)");
        ((EditText) shadowOf(dialog()).getView()).setText("GD1.bm90LWEta2V5.c2ln");
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(message(), message().startsWith(refused));

        licenceScreen("Arquivo .lic (pasta Download)");
        // With no .lic file in Downloads, the message points to pasting instead.
        assertTrue(message(), message().startsWith(Strings.translate("Nenhum arquivo .lic na pasta Download. No celular, use \"Colar chave\".")));
        unnamed.FileUtils.writeText(new File(downloads(), "minha.lic"), "GD1.bm90LWEta2V5.c2ln");
        licenceScreen("Arquivo .lic (pasta Download)");
        assertEquals(Strings.translate("Arquivo de licença"), title());
        // The file chooser lists .lic files by name; the chosen one is refused like the pasted
        // key.
        pick("minha.lic");
        assertTrue(message(), message().startsWith(refused));
        assertFalse(unnamed.AppHelper.isProLicensed(activity));

        // A code goes to the licence server, which is not reached here: the code is refused.
        licenceScreen(null);
        // The positive button on the licence screen opens the activation-code dialog.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Strings.translate("Código de ativação"), title());
        ((EditText) shadowOf(dialog()).getView()).setText("ABC-123");
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String notActivated = Strings.translate("Não foi possível ativar: %s").replace("%s", "");
        // The activation attempt settles asynchronously: this polls every 20 ms for up to 30 s,
        // and message() idles on each check.
        long deadline = System.currentTimeMillis() + 30000;
        while (!message().startsWith(notActivated) && System.currentTimeMillis() < deadline) Thread.sleep(20);
        assertTrue(message(), message().startsWith(notActivated));
        assertFalse(unnamed.AppHelper.isProLicensed(activity));
    }

    // ---- music card

    private static void tapButton(View view, ChartElement card, android.graphics.RectF button) {
        // Draws the view into a throwaway bitmap before tapping, so anything the card computes
        // while drawing is current.
        view.draw(new android.graphics.Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        // Button rects are relative to the card. Example: card bounds left 100 plus a button
        // centre x of 30 gives a tap at x 130.
        float x = card.bounds.left + button.centerX(), y = card.bounds.top + button.centerY();
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Up 40 ms after down at the same point: a tap.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void theMusicCardAsksForAccessThenShowsThePlayingTitleAndSendsPlayPause() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Robolectric's session doesn't carry transport commands to a callback: the app's log tells
        // that the card's command went to the session's transport controls.
        android.media.session.MediaSession session = new android.media.session.MediaSession(app, "tocador");
        // A controller on the session's token carries the metadata and playback state the card
        // should show.
        android.media.session.MediaController player = new android.media.session.MediaController(app, session.getSessionToken());
        shadowOf(player).setMetadata(new android.media.MediaMetadata.Builder()
                .putString(android.media.MediaMetadata.METADATA_KEY_TITLE, "Aquarela").build());
        shadowOf(player).setPlaybackState(new android.media.session.PlaybackState.Builder()
                .setState(android.media.session.PlaybackState.STATE_PLAYING, 0L, 1f).build());
        // Registering the controller with the shadow session manager makes it one of the active
        // sessions the app can query.
        shadowOf(app.getSystemService(android.media.session.MediaSessionManager.class)).addController(player);

        DashboardActivity activity = start();
        List<Object> log = new ArrayList<>();
        // Collects every log line, since the transport command is checked through the log.
        activity.getLogger().addListener(line -> log.add(line));
        menu("Painel…", "Editar painel…", "Editar este painel");
        tapEditor(activity, "Nova página");
        tapEditor(activity, "+ Adicionar");
        pick("Outros tipos…");
        pick("Música");
        pick(activity.pidDefinitions().get("sae.rpm").name);
        tapEditor(activity, "Salvar");
        activity.selectPage(activity.dashboard.pages.size() - 1);
        MusicControlView card = null;
        for (Object tile : activity.dashboardView.tiles) {
            if (tile instanceof MusicControlView) card = (MusicControlView) tile;
        }
        // Button index 1; without notification access, tapping it asks for access first.
        tapButton(activity.dashboardView, card, card.buttonRects[1]);
        assertEquals(Strings.translate("Mostrar a música do celular"), title());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button opens the notification-listener settings, started from the
        // application.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());

        // Access granted in the settings; back in the app the card follows the player.
        android.provider.Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new android.content.ComponentName(app, com.minenia.media.GiroNotificationListener.class).flattenToString());
        // Pausing, stopping, restarting and resuming is the return from the settings screen.
        controller.pause().stop().restart().resume();
        // Moves the looper clock forward 1 s so delayed refresh work runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("Aquarela", card.nowPlaying.title);
        tapButton(activity.dashboardView, card, card.buttonRects[1]);
        // The second tap on the same button sends play/pause, and the log records it.
        assertTrue(log.toString(), log.toString().contains("Mídia: comando ⏯ enviado ao telefone (AVRCP)"));
    }
}
