package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.minenia.AdapterLink;
import com.minenia.ui.PerformanceActivity;

import elm327.Elm327Emulator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** 0–100 timing on the stand-in's drive cycle: 0 to 110 km/h in 10 s, here run 5 times faster. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceTest {
    private Elm327Emulator emulator;

    @After
    public void disconnect() {
        // The screen's narrowed sensors (an app static) stay set when the test stops early.
        DashboardStore.hiddenCodes = null;
        AdapterLink.disconnect(emulator);
    }

    @Test
    public void zeroToHundredIsTimedShownAndKept() throws Exception {
        emulator = AdapterLink.connect(0);
        emulator.engine().setTimeScale(5);
        ActivityController<PerformanceActivity> screen = Robolectric.buildActivity(PerformanceActivity.class).setup();
        PerformanceActivity activity = screen.get();
        // The screen asks only for what it shows: speed and boost (with the MAP and baro it needs).
        SessionHolder session = DashboardStore.INSTANCE.getConnection(activity);
        AdapterLink.waitFor("speed without the dashboard's other sensors", () -> PerformanceActivity.findNumericValue(session.state, "sae.speed") != null
                && PerformanceActivity.findNumericValue(session.state, "sae.coolant") == null);
        // Timed only from a standstill (the cycle's idle), then at the first sample of 100 km/h.
        AdapterLink.waitFor("the screen armed at a stop", () -> activity.startMillis == -1L);
        AdapterLink.waitFor("a 0–100 run", () -> activity.startMillis == 0L);
        // 1 → 100 km/h at 11 km/h per second of the cycle is 9 s, 1.8 s at 5 times the pace.
        assertEquals(1.8, activity.lastResult, 0.5);
        assertEquals(String.format("%.1f s", activity.lastResult), activity.zeroToHundredValue.getText().toString());
        assertEquals(Strings.translate("último resultado"), activity.zeroToHundredRecord.getText().toString());
        // The free version keeps the last result on screen but stores no records.
        assertFalse(activity.prefs().getAll().keySet().stream().anyMatch(key -> key.startsWith("perf_")));
        // Leaving the screen gives the session back the dashboard's sensors.
        screen.pause().stop().destroy();
        AdapterLink.waitFor("the dashboard's sensors again", () -> PerformanceActivity.findNumericValue(session.state, "sae.coolant") != null);
    }
}
