/*
 * Connects an Elm327Emulator and opens real activities under Robolectric to check the figures that
 * the session's poll rounds produce. These are economy from a held fuel rate and speed, the trip
 * CSV the dashboard writes, and engine hours counted only while rpm is above zero. engine().hold
 * pins what the car reports, and AdapterLink.waitFor polls until a condition holds because
 * readings arrive asynchronously. The adapter link and FuelEconomy are static and outlive each
 * test, so @After disconnects, clears the saved economy and sets lastSampleTime back to zero.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import android.app.AlertDialog;

import com.minenia.AdapterLink;
import com.minenia.ui.DashboardActivity;
import com.minenia.ui.EconomyActivity;
import com.minenia.ui.ServiceLogActivity;

import elm327.Elm327Emulator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The session's poll rounds feed the fuel economy and the hour meter, read from the ELM327 stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveReadingsTest {
    private Elm327Emulator car;

    @After
    public void disconnect() {
        AdapterLink.disconnect(car);
        FuelEconomy.clear(RuntimeEnvironment.getApplication());
        // The sample time is reset on its own, so the next test's waits on advancing rounds start
        // from zero.
        FuelEconomy.lastSampleTime = 0L;
    }

    @Test
    public void economyFollowsTheCarsFuelRateAndSpeed() throws Exception {
        car = AdapterLink.connect(0);
        car.engine().hold("speed", 150);
        car.engine().hold("fuel_rate", 10.0);
        EconomyActivity economy = Robolectric.buildActivity(EconomyActivity.class).setup().get();
        // 150 km/h on 10.0 L/h, as PID 5E reports it: 15.0 km/l now.
        AdapterLink.waitFor("15 km/l now", () -> economy.ring.value != null && economy.ring.value == 15.0);
        assertEquals(Strings.translate("pelo carro (PID 5E)"), economy.headerNote.getText().toString());
        // A new trip from here averages the same, once it has the distance (0.1 km) and fuel
        // (0.01 L) an average needs.
        RecordScreensTest.tap(economy, "Nova viagem");
        AlertDialog newTrip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Strings.translate("Nova viagem"), shadowOf(newTrip).getTitle().toString());
        newTrip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        RecordScreensTest.idle();
        AdapterLink.waitFor("a trip average", () -> FuelEconomy.computeAverageFuel() != null);
        // Distance and fuel accumulate over several rounds, so the average is compared within
        // 0.001 rather than exactly.
        assertEquals(15.0, FuelEconomy.computeAverageFuel(), 0.001);
        // formatValue yields the text the screen shows for 15.0, so the check does not hard-code
        // number formatting.
        AdapterLink.waitFor("the trip average shown", () -> economy.formatValue(15.0, "km/l", "%.1f").equals(economy.avgValue.getText().toString()));
        // ≡ › Conexão e adaptador › Desconectar: the live figures give way to "no data".
        RuntimeEnvironment.getApplication().getSharedPreferences("minenia", 0).edit().putBoolean("aviso_uso_visto", true).apply();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecordScreensTest.tap(dashboard, "≡");
        // Each entry opens the next menu, so the latest dialog is fetched again on every step and
        // its item is found by translated text.
        for (String entry : new String[]{"Conexão e adaptador…", "Desconectar"}) {
            ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            menu.clickOnItem(java.util.Arrays.asList(menu.getItems()).indexOf(Strings.translate(entry)));
            RecordScreensTest.idle();
        }
        AdapterLink.waitFor("no data", () -> Strings.translate("sem dados: conecte o adaptador").equals(economy.headerNote.getText().toString()));
        // Once disconnected, the ring holds no value instead of keeping the last 15.0.
        assertNull(economy.ring.value);
    }

    @Test
    public void aTripIsWrittenToItsCsvUnderTheHeader() throws Exception {
        car = AdapterLink.connect(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("minenia", 0).edit().putBoolean("aviso_uso_visto", true).apply();
        ActivityController<DashboardActivity> shown = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity dashboard = shown.get();
        // The first rpm reading means the trip log has a round of readings to write.
        AdapterLink.waitFor("the rpm on the dashboard", () -> dashboard.latestReadings.containsKey("sae.rpm"));
        java.io.File trips = new java.io.File(dashboard.getFilesDir(), "viagens");
        // Unlicensed, the trip log stops at its Pro gate.
        assertFalse(trips.exists());
        // Behind the gate: the dashboard's trip log writes a round of readings.
        dashboard.tripLog().writeRows(new java.util.ArrayList(dashboard.latestReadings.values()), System.currentTimeMillis());
        java.io.File[] files = trips.listFiles();
        assertEquals(1, files.length);
        // The name must be viagem-, eight digits, a dash, four digits and .csv.
        assertTrue(files[0].getName(), files[0].getName().matches("viagem-\\d{8}-\\d{4}\\.csv"));
        java.util.List<String> lines = java.nio.file.Files.readAllLines(files[0].toPath());
        // One header line plus one row.
        assertEquals(2, lines.size());
        assertTrue(lines.get(0), lines.get(0).startsWith("hora;") && lines.get(0).contains(" (rpm)"));
        // The header and the row split into the same number of semicolon-separated fields: the
        // leading hora column plus one per reading.
        assertEquals(lines.get(0).split(";").length, lines.get(1).split(";").length);
        // Another screen opened and closed again: the trip goes on in its file.
        shown.pause().stop().restart().start().resume();
        dashboard.tripLog().writeRows(new java.util.ArrayList(dashboard.latestReadings.values()), System.currentTimeMillis() + 1000);
        assertEquals(1, trips.listFiles().length);
        assertEquals(3, java.nio.file.Files.readAllLines(files[0].toPath()).size());
        // The dashboard created again (the phone turned): the session's trip goes on in its file.
        DashboardActivity again = shown.recreate().get();
        again.tripLog().writeRows(new java.util.ArrayList(dashboard.latestReadings.values()), System.currentTimeMillis() + 2000);
        assertEquals(1, trips.listFiles().length);
        assertEquals(4, java.nio.file.Files.readAllLines(files[0].toPath()).size());
    }

    @Test
    public void hourMeterCountsWhileTheEngineTurns() throws Exception {
        car = AdapterLink.connect(0);
        HourMeterTracker meter = HourMeterTracker.INSTANCE;
        // Serviços narrows the polling to its own sensors; the meter's rpm stays among them.
        ActivityController<ServiceLogActivity> services = Robolectric.buildActivity(ServiceLogActivity.class).setup();
        double start = meter.getTotalHours(RuntimeEnvironment.getApplication());
        // One second of engine time is 1/3600 h (about 0.000278 h), so the wait ends once the
        // total has grown by that much.
        AdapterLink.waitFor("a second of engine time", () -> meter.getTotalHours(RuntimeEnvironment.getApplication()) >= start + 1 / 3600.0);
        services.pause().stop().destroy();
        // Stopped (rpm 0, ignition on): the meter stands still over the next rounds.
        car.engine().hold("rpm", 0);
        SessionHolder session = DashboardStore.INSTANCE.getConnection(RuntimeEnvironment.getApplication());
        // Waits until the session itself reports rpm 0, so that every round counted next is at
        // zero.
        AdapterLink.waitFor("rpm 0", () -> Double.valueOf(0.0).equals(rpm(session)));
        double stopped = meter.getTotalHours(RuntimeEnvironment.getApplication());
        // Two more rounds are detected by lastSampleTime advancing; after them, the total must be
        // unchanged with a delta of zero.
        for (int rounds = 0; rounds < 2; rounds++) {
            long round = FuelEconomy.lastSampleTime;
            AdapterLink.waitFor("another round", () -> FuelEconomy.lastSampleTime > round);
        }
        assertEquals(stopped, meter.getTotalHours(RuntimeEnvironment.getApplication()), 0.0);
    }

    /**
     * Scans the session's readings for sae.rpm with a numeric value. Returns null when readings is
     * null, when rpm is absent, or when its value is not a NumberValue.
     */
    private static Double rpm(SessionHolder session) {
        Iterable readings = session.state.readings;
        for (Object item : readings != null ? readings : java.util.Collections.emptyList()) {
            Reading reading = (Reading) item;
            if ("sae.rpm".equals(reading.pid.id) && reading.value instanceof NumberValue) {
                return ((NumberValue) reading.value).value;
            }
        }
        return null;
    }
}
