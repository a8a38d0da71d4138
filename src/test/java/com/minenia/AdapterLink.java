package com.minenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.minenia.ui.DiagnosticsActivity;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import elm327.Elm327Emulator;

import support.SupportServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ConnectionState;
import unnamed.DashboardStore;
import unnamed.SessionHolder;
import unnamed.Strings;

/**
 * Starts the ELM327 stand-in on 127.0.0.1 and connects the app to it as a user does: Diagnóstico
 * opened to choose the adapter, "Wi-Fi", the address typed, "Conectar"; then waits
 * until the session reads live data. Used by the start (-Delm327=PORT) and by the tests, which
 * call disconnect afterwards (the session outlives a test in the app's statics).
 */
public final class AdapterLink {
    private AdapterLink() {
    }

    public static Elm327Emulator connect(int port) throws Exception {
        Elm327Emulator emulator = Elm327Emulator.start(port);
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, DiagnosticsActivity.class).putExtra("escolher", true);
        ActivityController<DiagnosticsActivity> screen = Robolectric.buildActivity(DiagnosticsActivity.class, intent).setup();
        idle(200);
        ShadowAlertDialog choice = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        choice.clickOnItem(java.util.Arrays.asList(choice.getItems()).indexOf(Strings.translate("Wi-Fi")));
        idle(200);
        AlertDialog address = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(address).getView()).setText("127.0.0.1:" + emulator.port());
        address.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SessionHolder session = DashboardStore.INSTANCE.getConnection(app);
        waitFor("live data from the stand-in", () -> session.state.state == ConnectionState.LIVE);
        screen.pause().stop().destroy();
        return emulator;
    }

    /**
     * Starts the support server's stand-in on 127.0.0.1, keeping what it receives in folder, and
     * points the app's support address at it (the system property minenia.suporte).
     */
    public static SupportServer support(int port, File folder) throws IOException {
        SupportServer server = SupportServer.start(port, folder);
        System.setProperty("minenia.suporte", "http://127.0.0.1:" + server.port());
        return server;
    }

    /**
     * Diagnóstico's "Enviar log ao suporte" as a user sends it: the form's Enviar, then the notice's
     * button (BUTTON_POSITIVE is "Enviar só o novo", BUTTON_NEUTRAL "Enviar log completo"), until
     * the upload's code shows.
     */
    public static void sendSupportLog(DiagnosticsActivity screen, int button) throws InterruptedException {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, Strings.translate("Enviar log ao suporte"), android.view.View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(100);
        waitFor("the upload's code", () -> Strings.translate("Log enviado").equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
    }

    /** Ends the support stand-in; the app's support address is the fixed one again. */
    public static void close(SupportServer server) {
        System.clearProperty("minenia.suporte");
        if (server != null) {
            server.close();
        }
    }

    /**
     * Ends the session and the stand-in, and drops what the app keeps in its statics (the session,
     * its log, the dashboard's "shown" flag) so the next test starts afresh.
     */
    public static void disconnect(Elm327Emulator emulator) {
        SessionHolder session = DashboardStore.connection;
        if (session != null) {
            session.stop();
        }
        DashboardStore.connection = null;
        DashboardStore.logger = null;
        DashboardStore.loaded = false;
        if (emulator != null) {
            emulator.close();
        }
    }

    /**
     * Lets the app's threads run until condition holds, at most 30 s, running the main looper with
     * its clock kept in step with the real one (the session's threads read the real clock).
     */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long last = System.currentTimeMillis(), deadline = last + 30000;
        while (!condition.getAsBoolean()) {
            if (last > deadline) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            Thread.sleep(20);
            long now = System.currentTimeMillis();
            idle(now - last);
            last = now;
        }
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
