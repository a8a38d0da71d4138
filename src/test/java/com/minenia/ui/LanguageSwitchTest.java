package com.minenia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.Strings;

/**
 * The language switch as a user reaches it: ≡ › Ajustes… › Idioma… on the dashboard, then the
 * main menu's texts and the app's locale (the one the service log reads typed dates with); the ≡
 * menus and the module scan's confirmation show the first commit's texts in both languages.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageSwitchTest {
    private ActivityController<DashboardActivity> controller;

    @Test
    @Config(qualifiers = "en-rUS")
    public void theLanguageMenuSwitchesTextsAndLocaleBothWays() throws Exception {
        open();
        assertTrue(mainMenu().contains("Settings…"));

        choose("Português");
        List<String> portuguese = mainMenu();
        assertTrue(portuguese.contains("Ajustes…"));
        assertTrue(portuguese.contains("Conexão e adaptador…"));
        assertEquals(new Locale("pt", "BR"), Locale.getDefault());
        // A date typed in the service log is day first again.
        Calendar typed = Calendar.getInstance();
        typed.setTime(DateFormat.getDateInstance(DateFormat.SHORT).parse("15/01/2026"));
        assertEquals(15, typed.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.JANUARY, typed.get(Calendar.MONTH));

        choose("English");
        List<String> english = mainMenu();
        assertTrue(english.contains("Settings…"));
        assertTrue(english.contains("Connection & adapter…"));
        assertEquals(Locale.US, Locale.getDefault());
    }

    @Test
    @Config(qualifiers = "pt-rBR")
    public void automaticFollowsTheDeviceLanguage() throws Exception {
        open();
        assertTrue(mainMenu().contains("Ajustes…"));
        choose("English");
        assertTrue(mainMenu().contains("Settings…"));
        // Back on automatic the device's Portuguese decides, not the English the app had set.
        choose("Automatic (device language)");
        assertTrue(mainMenu().contains("Ajustes…"));
        assertEquals("pt", Locale.getDefault().getLanguage());
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void theMenusShowTheTablesTextsWithTheirValuesInBothLanguages() {
        open();
        List<List<String>> english = menus();
        choose("Português");
        List<List<String>> portuguese = menus();
        // main, Conexão, Painel, Aparência, Dados, Ajustes, Ajuda, Ajustes › Veículo e unidades
        assertTrue(english.get(0).contains("MineNia Pro: learn more"));
        assertTrue(portuguese.get(0).contains("MineNia Pro: conheça"));
        assertTrue(portuguese.get(1).contains("Falhas da ECU…"));
        assertTrue(portuguese.get(4).contains("Falhas da ECU…"));
        assertTrue(portuguese.get(2).contains("Escurecer a imagem: 50%…"));
        assertTrue(english.get(5).contains("Language: Automatic (device language)…"));
        assertTrue(portuguese.get(5).contains("Idioma: Português…"));
        assertTrue(portuguese.get(7).contains("Turbo: Automático"));
        // A Portuguese entry never stays Portuguese in English.
        for (int menu = 0; menu < portuguese.size(); menu++) {
            assertEquals(portuguese.get(menu).size(), english.get(menu).size());
            for (int i = 0; i < portuguese.get(menu).size(); i++) {
                String pt = portuguese.get(menu).get(i);
                assertTrue(pt + " untranslated", !pt.equals(english.get(menu).get(i)) || pt.equals(((Map) Strings.table).get(pt)));
            }
        }
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void theModuleScanAsksForTheEngineRunning() {
        open();
        assertTrue(scanConfirmation(), scanConfirmation().endsWith("parking brake on and engine running."));
        choose("Português");
        assertTrue(scanConfirmation(), scanConfirmation().endsWith("freio de mão puxado e motor ligado."));
    }

    /** Diagnóstico › Varredura completa: the confirmation's message. */
    private static String scanConfirmation() {
        DiagnosticsActivity diagnostics = Robolectric.buildActivity(DiagnosticsActivity.class).setup().get();
        findButton(diagnostics.getWindow().getDecorView(), Strings.translate("Varredura completa")).performClick();
        idle();
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    /** The ≡ menu's entries, then those of each submenu it opens, then Ajustes › Veículo e unidades. */
    private List<List<String>> menus() {
        List<List<String>> menus = new ArrayList<>();
        menus.add(mainMenu());
        for (int entry : new int[] {0, 1, 2, 3, 4, 6}) {
            mainMenu();
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(entry);
            idle();
            menus.add(items());
        }
        mainMenu();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(4);
        idle();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        idle();
        menus.add(items());
        return menus;
    }

    private void open() {
        Context app = RuntimeEnvironment.getApplication();
        // A user past the first run: car chosen and the usage notice accepted.
        app.getSharedPreferences("minenia", 0).edit().putBoolean("onboarded", true).putBoolean("aviso_uso_visto", true).commit();
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        idle();
    }

    /** Taps ≡ and returns the main menu's entries, leaving the menu open. */
    private List<String> mainMenu() {
        findButton(controller.get().getWindow().getDecorView(), "≡").performClick();
        idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        CharSequence[] items = shadowOf(menu).getItems();
        String[] labels = new String[items.length];
        for (int i = 0; i < items.length; i++) labels[i] = items[i].toString();
        return Arrays.asList(labels);
    }

    /** ≡ › Ajustes… › Idioma… › the given choice; the dashboard is then created again. */
    private void choose(String language) {
        pick(mainMenu(), "Ajustes…", "Settings…");
        pick(items(), "Idioma: ", "Language: ");
        pick(items(), language, language);
    }

    private List<String> items() {
        CharSequence[] items = shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getItems();
        String[] labels = new String[items.length];
        for (int i = 0; i < items.length; i++) labels[i] = items[i].toString();
        return Arrays.asList(labels);
    }

    private void pick(List<String> labels, String portuguese, String english) {
        int index = -1;
        for (int i = 0; i < labels.size() && index < 0; i++) {
            if (labels.get(i).startsWith(portuguese) || labels.get(i).startsWith(english)) index = i;
        }
        assertTrue(labels + " lacks " + portuguese, index >= 0);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
        idle();
    }

    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
