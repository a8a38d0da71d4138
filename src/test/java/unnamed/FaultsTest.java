/*
 * Drives the fault-code screen and the dashboard's fault chip against an Elm327Emulator connected
 * by the test. It checks that each code is listed with its description and kind, and that clearing
 * codes from either place shows the paid-feature offer instead of queueing anything for the
 * adapter. The emulator field is shared with the @After method, which disconnects it so that later
 * tests start without a link. line() builds the exact text a listed code shows, in whichever
 * language Strings is using.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.minenia.AdapterLink;
import com.minenia.ui.DashboardActivity;
import com.minenia.ui.FaultsActivity;

import java.util.Map;

import elm327.Elm327Emulator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The fault codes screen against the ELM327 stand-in (stored P0087, P0401; pending P0299). */
@RunWith(RobolectricTestRunner.class)
public class FaultsTest {
    private Elm327Emulator emulator;

    @After
    public void disconnect() {
        AdapterLink.disconnect(emulator);
    }

    static String line(String code, DtcKind kind) {
        // Picks the description table for the active language so the expected text matches what
        // the screen renders.
        Map descriptions = (Map) (Strings.enabled ? DtcCatalog.englishDescriptions : DtcCatalog.portugueseDescriptions);
        // For example, a stored P0087 becomes the code, two spaces, its description, two spaces,
        // then the translated kind label in parentheses.
        return code + "  " + descriptions.get(code) + "  (" + Strings.translate(kind.label) + ")";
    }

    @Test
    public void faultsAreReadWithDescriptionsOnTheScreenAndFromTheDashboardsChipAndClearingStopsAtItsProGate() throws Exception {
        emulator = AdapterLink.connect(0);
        ActivityController<FaultsActivity> controller = Robolectric.buildActivity(FaultsActivity.class).setup();
        FaultsActivity activity = controller.get();
        View screen = activity.getWindow().getDecorView();
        // Waits for a count of four: two stored codes, one pending, and P0401 again as permanent.
        AdapterLink.waitFor("the fault list", () -> Screens.find(screen, Strings.format("%d falha(s) encontrada(s).", 4)) != null);
        assertNotNull(Screens.find(screen, line("P0087", DtcKind.STORED)));
        assertNotNull(Screens.find(screen, line("P0401", DtcKind.STORED)));
        assertNotNull(Screens.find(screen, line("P0299", DtcKind.PENDING)));
        // P0401 appears twice, so only the kind label tells its stored and permanent lines apart.
        assertNotNull(Screens.find(screen, line("P0401", DtcKind.PERMANENT)));

        Screens.tap(activity, Strings.translate("Apagar falhas do motor"));
        String offer = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(offer, offer.startsWith(Strings.translate("Apagar falhas") + " " + Strings.translate("faz parte do MineNia Pro.")));
        // Nothing is queued for the adapter.
        assertEquals(null, DashboardStore.INSTANCE.getConnection(activity).noteAction);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        controller.pause().stop().destroy();

        // The MIL the read found lights the dashboard's "Falha no motor" chip; a tap on it opens
        // the engine's codes in a dialog, whose "Apagar" stops at the same gate.
        activity.getSharedPreferences("minenia", 0).edit().putBoolean("aviso_uso_visto", true).apply();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        DashboardView view = dashboard.dashboardView;
        AdapterLink.waitFor("the fault chip", () -> view.getHeaderFault() != null);
        // The taps below aim at faultRect after this draw. Math.max keeps each bitmap side at
        // least 1 because createBitmap rejects zero sizes.
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the chip's centre, 50 ms apart, make one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.faultRect.centerX(), view.faultRect.centerY(), 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.faultRect.centerX(), view.faultRect.centerY(), 0));
        AlertDialog faults = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Strings.translate("Falhas do motor"), shadowOf(faults).getTitle().toString());
        String engine = line("P0087", DtcKind.STORED);
        // The dialog lists code and description without the kind suffix, so the expected text is
        // cut at the last two spaces before the parenthesis.
        String listed = engine.substring(0, engine.lastIndexOf("  ("));
        AdapterLink.waitFor("the engine's codes", () -> shadowOf(faults).getMessage().toString().contains(listed));
        // The positive button is the dialog's clearing action, and it must reach the same offer as
        // the screen's button.
        faults.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String dialogOffer = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(dialogOffer, dialogOffer.startsWith(Strings.translate("Apagar falhas") + " " + Strings.translate("faz parte do MineNia Pro.")));
    }
}
