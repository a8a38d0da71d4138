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
import android.widget.TextView;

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
 * menus, the licence screen, Diagnóstico's console, adapter choice and support form, and the
 * module scan's confirmation show the first commit's texts in both languages.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageSwitchTest {
    private ActivityController<DashboardActivity> controller;

    @Test
    @Config(qualifiers = "en-rUS")
    public void theLanguageMenuSwitchesTextsAndLocaleBothWays() throws Exception {
        open();
        assertTrue(mainMenu().contains("Settings…"));
        // The Pajero's locked Câmbio block reads as the transmission it stands for.
        List<String> labels = new ArrayList<>();
        for (unnamed.ChartElement tile : controller.get().dashboardView.tiles) labels.add(tile.label);
        assertTrue(labels.toString(), labels.contains("TRANSMISSION"));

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
        // main, Conexão, Painel, Aparência, Dados, Ajustes, Ajuda, Ajustes › Veículo e unidades,
        // Ajustes › Licença and its Mais opções, Diagnóstico's console, adapter choice and support form
        assertTrue(english.get(0).contains("MineNia Pro: learn more"));
        assertTrue(portuguese.get(0).contains("MineNia Pro: conheça"));
        assertTrue(portuguese.get(1).contains("Falhas da ECU…"));
        assertTrue(portuguese.get(4).contains("Falhas da ECU…"));
        assertTrue(portuguese.get(2).contains("Escurecer a imagem: 50%…"));
        assertTrue(english.get(5).contains("Language: Automatic (device language)…"));
        assertTrue(portuguese.get(5).contains("Idioma: Português…"));
        assertTrue(portuguese.get(7).contains("Turbo: Automático"));
        assertTrue(english.get(8).contains("MineNia license"));
        assertTrue(portuguese.get(8).contains("Licença MineNia"));
        assertTrue(portuguese.get(8).contains("Colar chave (GD1…)"));
        assertTrue(portuguese.get(9).contains("Comando (ex.: ATRV · vários com ;  ATSH7E1;ATCRA7E9;2102)"));
        assertTrue(portuguese.get(9).contains("Tipo de adaptador"));
        assertTrue(portuguese.get(9).contains("Wi-Fi"));
        assertTrue(portuguese.get(9).contains("Usado só para responder ao seu pedido de suporte."));
        assertTrue(portuguese.get(9).contains("Tudo opcional. Usado só para o suporte identificar e responder ao seu pedido."));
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

    /**
     * The ≡ menu's entries, then those of each submenu it opens, then Ajustes › Veículo e unidades,
     * the licence screen and Diagnóstico's texts.
     */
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
        // Ajustes › Licença: its title, state, codes, note and buttons, then Mais opções' rows.
        mainMenu();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(4);
        idle();
        pick(items(), "Licença: ", "License: ");
        AlertDialog licence = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>(Arrays.asList(shadowOf(licence).getTitle().toString(), shadowOf(licence).getMessage().toString()));
        texts.addAll(texts(shadowOf(licence).getView()));
        texts.add(licence.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        texts.add(licence.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        licence.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        texts.addAll(items());
        menus.add(texts);
        // Diagnóstico: the console's hint, the adapter choice's title and items, the support form's notes.
        DiagnosticsActivity diagnostics = Robolectric.buildActivity(DiagnosticsActivity.class).setup().get();
        texts = new ArrayList<>(Arrays.asList(findEditText(diagnostics.getWindow().getDecorView()).getHint().toString()));
        findButton(diagnostics.getWindow().getDecorView(), Strings.translate("Escolher adaptador")).performClick();
        idle();
        texts.add(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        texts.addAll(items());
        findButton(diagnostics.getWindow().getDecorView(), Strings.translate("Enviar log ao suporte")).performClick();
        idle();
        texts.addAll(texts(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView()));
        menus.add(texts);
        return menus;
    }

    /** The texts of the TextViews (not the fields) in a dialog's view. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && !(view instanceof android.widget.EditText)) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    private static android.widget.EditText findEditText(View view) {
        if (view instanceof android.widget.EditText) return (android.widget.EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.widget.EditText found = findEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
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
