package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minenia.ui.DashboardActivity;
import com.minenia.ui.EconomyActivity;
import com.minenia.ui.ServiceLogActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The record screens as a user runs them: refuels typed on the economy screen, and the service
 * log's cards, item menu and editor with the dashboard's reminder of what is due.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordScreensTest {
    // The economy's totals are process-wide; each test starts and leaves them empty.
    @Before
    @After
    public void emptyEconomy() {
        FuelEconomy.clear(RuntimeEnvironment.getApplication());
        FuelEconomy.lastSampleTime = 0L;
    }

    @Test
    public void refuelsOutOfRangeAreRefusedAndAFullTankCalibratesTheConsumption() {
        EconomyActivity economy = Robolectric.buildActivity(EconomyActivity.class).setup().get();
        // No amount: refused, though a full tank still starts a measured tank.
        refuel(economy, "", true);
        String invalid = Strings.translate("Litros vazios ou inválidos (use de 1 a 300).");
        assertEquals(invalid, message());
        refuel(economy, "301", false);
        assertEquals(invalid, message());
        assertTrue(FuelUi.INSTANCE.loadRecords(economy).isEmpty());
        // 2 h at 150 km/h and 10 L/h, fed as the session's rounds feed it (5 s apart): 300 km on
        // an estimated 20 L. 24 L fill it: 12.5 km/l, and the factor takes half the 20 % gap.
        long time = System.currentTimeMillis();
        for (int round = 0; round <= 1440; round++, time += 5000L) {
            LinkedHashMap readings = new LinkedHashMap();
            readings.put("sae.speed", FuelEconomy.createReading(FuelEconomy.fuelAverageMetric, 150.0, time));
            readings.put("sae.fuel_rate", FuelEconomy.createReading(FuelEconomy.fuelAverageMetric, 10.0, time));
            FuelEconomy.INSTANCE.processSample(economy, readings, time);
        }
        refuel(economy, "24", true);
        assertEquals(Strings.format("%s neste tanque. Real ÷ estimado: %s. A estimativa foi ajustada pela metade da diferença.",
                String.format("%.1f km/l", 12.5), String.format("%.2f", 1.2)), message());
        List records = FuelUi.INSTANCE.loadRecords(economy);
        assertEquals(1, records.size());
        ReadingItem fill = (ReadingItem) records.get(0);
        assertEquals(24.0, fill.liters, 0.0);
        assertTrue(fill.full);
        assertEquals(12.5, fill.average, 0.01);
        assertEquals(1.1, FuelEconomy.getFactor(economy), 0.001);
    }

    @Test
    public void economyNamesTheSourceOfItsEstimateUnderTheNavigationBar() {
        EconomyActivity economy = Robolectric.buildActivity(EconomyActivity.class).setup().get();
        assertTrue(economy.getWindow().getDecorView().findViewWithTag("minenia.screenbar") != null);
        // Without a fuel rate this car estimates: from rpm × load when both are read, else the air flow.
        String estimated = " · " + Strings.translate("estimado");
        sample(economy, "sae.rpm", 2000.0, "sae.load", 50.0);
        assertEquals(Strings.translate("pela rotação e carga") + estimated, economy.headerNote.getText().toString());
        sample(economy, "sae.maf", 10.0, "sae.load", 50.0);
        assertEquals(Strings.translate("pelo fluxo de ar") + estimated, economy.headerNote.getText().toString());
    }

    /** One poll round's readings (id, value, id, value) into the economy, then the screen redrawn. */
    private static void sample(EconomyActivity economy, Object... readings) {
        long time = System.currentTimeMillis();
        LinkedHashMap latest = new LinkedHashMap();
        for (int i = 0; i < readings.length; i += 2) {
            latest.put(readings[i], FuelEconomy.createReading(FuelEconomy.fuelAverageMetric, (Double) readings[i + 1], time));
        }
        FuelEconomy.INSTANCE.processSample(economy, latest, time);
        economy.updateCalibState();
    }

    @Test
    public void aServiceItemIsLoggedEditedAndDeletedWithItsDueText() {
        ServiceLogActivity log = Robolectric.buildActivity(ServiceLogActivity.class).setup().get();
        String oil = Strings.translate("Óleo e filtro do motor");
        // "?" opens the manual at the log's section.
        tap(log, "?");
        assertTrue(shadowOf(log).getNextStartedActivity().getDataString().endsWith("#9-caderno-de-revisoes"));
        // The typed odometer seeds the free items, counted from it.
        log.odometerView.performClick();
        answer(0, "50000");
        assertTrue(status(log, oil).startsWith(Strings.format("faltam %s km", ServiceLogActivity.formatCount(10000))));
        // Editar: the last change moves back to 39,500 km, so it is 500 km overdue.
        menu(log, oil, 1);
        answer(1, "39500");
        String overdue = Strings.format("venceu há %s km", ServiceLogActivity.formatCount(500));
        assertTrue(status(log, oil).startsWith(overdue));
        // The dashboard reminds of it once, and again after the repeat distance (500 km unless set).
        assertEquals(oil + " · " + overdue, reminder());
        assertNull(reminder());
        log.odometerView.performClick();
        answer(0, "50500");
        assertEquals(oil + " · " + Strings.format("venceu há %s km", ServiceLogActivity.formatCount(1000)), reminder());
        // Registrar troca de hoje: counted again from the odometer.
        menu(log, oil, 0);
        answer(0, "50500");
        assertTrue(status(log, oil).startsWith(Strings.format("faltam %s km", ServiceLogActivity.formatCount(10000))));
        // Excluir asks first.
        menu(log, oil, 2);
        assertEquals(Strings.translate("Excluir item"), shadowOf(latest()).getTitle());
        latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(card(log, oil));
    }

    private static void refuel(EconomyActivity economy, String amount, boolean full) {
        tap(economy, "Abasteci");
        views(latest().getWindow().getDecorView(), CheckBox.class).get(0).setChecked(full);
        answer(0, amount);
    }

    /** Taps the activity's view that reads label (translated). */
    static void tap(android.app.Activity activity, String label) {
        for (TextView view : views(activity.getWindow().getDecorView(), TextView.class)) {
            if (Strings.translate(label).equals(view.getText().toString())) {
                view.performClick();
            }
        }
    }

    /** The reminder a dashboard start shows, or null. */
    private static String reminder() {
        ShadowDialog.reset();
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        String shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && Strings.translate("Revisão").equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                shown = shadowOf((AlertDialog) dialog).getMessage().toString();
            }
        }
        dashboard.pause().stop();
        return shown;
    }

    private static void menu(ServiceLogActivity log, String item, int entry) {
        card(log, item).performClick();
        shadowOf(latest()).clickOnItem(entry);
        idle();
    }

    private static LinearLayout card(ServiceLogActivity log, String item) {
        for (int i = 0; i < log.list.getChildCount(); i++) {
            View child = log.list.getChildAt(i);
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildAt(0) instanceof LinearLayout) {
                LinearLayout card = (LinearLayout) ((ViewGroup) child).getChildAt(0);
                if (item.equals(((TextView) card.getChildAt(0)).getText().toString())) {
                    return card;
                }
            }
        }
        return null;
    }

    private static String status(ServiceLogActivity log, String item) {
        return ((TextView) card(log, item).getChildAt(1)).getText().toString();
    }

    /** Types text into the field-th field of the open dialog and confirms it. */
    private static void answer(int field, String text) {
        AlertDialog dialog = latest();
        views(dialog.getWindow().getDecorView(), EditText.class).get(field).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String message() {
        return shadowOf(latest()).getMessage().toString();
    }

    private static AlertDialog latest() {
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
