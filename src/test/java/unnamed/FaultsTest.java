package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.minenia.AdapterLink;
import com.minenia.ui.FaultsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import elm327.Elm327Emulator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        Map descriptions = (Map) (Strings.enabled ? DtcCatalog.englishDescriptions : DtcCatalog.portugueseDescriptions);
        return code + "  " + descriptions.get(code) + "  (" + Strings.translate(kind.label) + ")";
    }

    @Test
    public void faultsAreReadWithDescriptionsAndClearingStopsAtItsProGate() throws Exception {
        emulator = AdapterLink.connect(0);
        FaultsActivity activity = Robolectric.buildActivity(FaultsActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        AdapterLink.waitFor("the fault list", () -> Screens.find(screen, Strings.format("%d falha(s) encontrada(s).", 4)) != null);
        assertNotNull(Screens.find(screen, line("P0087", DtcKind.STORED)));
        assertNotNull(Screens.find(screen, line("P0401", DtcKind.STORED)));
        assertNotNull(Screens.find(screen, line("P0299", DtcKind.PENDING)));
        assertNotNull(Screens.find(screen, line("P0401", DtcKind.PERMANENT)));

        Screens.tap(activity, Strings.translate("Apagar falhas do motor"));
        String offer = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(offer, offer.startsWith(Strings.translate("Apagar falhas") + " " + Strings.translate("faz parte do MineNia Pro.")));
        // Nothing is queued for the adapter.
        assertEquals(null, DashboardStore.INSTANCE.getConnection(activity).noteAction);
    }

    @Test
    public void aClearRefusedWhileMovingAsksToStopTheCar() {
        // The handler Measurement2.setSpeedNote queues for the session's clear (kind 3).
        List<Object> shown = new ArrayList<>();
        ValueConsumer messages = text -> shown.add(text);
        new ResultHandler(messages, 3, (Action) () -> shown.add("read again")).accept(new ClearResult(false, 0x22));
        new ResultHandler(messages, 3, (Action) () -> shown.add("read again")).accept(new ClearResult(true, null));
        assertEquals(Arrays.asList(Strings.translate("A central recusou o pedido agora. Pare o carro e tente de novo."),
                Strings.translate("Falhas do motor apagadas. Lendo de novo…"), "read again"), shown);
    }
}
