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
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The language switch as a user reaches it: ≡ › Ajustes… › Idioma… on the dashboard, then the
 * main menu's texts and the app's locale (the one the service log reads typed dates with).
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
        pick(items(), "Idioma…", "Language…");
        pick(items(), language, language);
    }

    private List<String> items() {
        CharSequence[] items = shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getItems();
        String[] labels = new String[items.length];
        for (int i = 0; i < items.length; i++) labels[i] = items[i].toString();
        return Arrays.asList(labels);
    }

    private void pick(List<String> labels, String portuguese, String english) {
        int index = labels.contains(portuguese) ? labels.indexOf(portuguese) : labels.indexOf(english);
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
