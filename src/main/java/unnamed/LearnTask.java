/*
 * Bundles several callbacks for LearnActivity into one Action, chosen by an integer mode fixed at
 * construction. invoke dispatches on that mode. Most modes just finish the activity, while mode 7
 * and any unknown mode stop the session first. Mode 0 fetches a connection from DashboardStore,
 * and mode 5 chooses between an immediate scan and a timed screen asking for a manual toggle. That
 * screen's Cancel button is itself a LearnTask in mode 7, so cancelling stops the session before
 * the activity closes.
 */
package unnamed;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minenia.ui.LearnActivity;

import java.util.ArrayList;
import kotlin.Unit;

public final class LearnTask implements Action {
    /**
     * Selects the branch of invoke; values outside 0..7 fall to default, which behaves like 7.
     */
    public final int mode;
    public final LearnActivity activity;

    public LearnTask(LearnActivity learnActivity, int i) {
        this.mode = i;
        this.activity = learnActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                LearnActivity learnActivity = this.activity;
                // Returns the connection object rather than Unit, so callers using mode 0 get a
                // value back.
                return DashboardStore.INSTANCE.getConnection(learnActivity);
            case 1:
                LearnActivity learnActivity2 = this.activity;
                learnActivity2.finish();
                return Unit.INSTANCE;
            case 2:
                LearnActivity learnActivity3 = this.activity;
                learnActivity3.finish();
                return Unit.INSTANCE;
            case 3:
                LearnActivity learnActivity4 = this.activity;
                learnActivity4.finish();
                return Unit.INSTANCE;
            case 4:
                LearnActivity learnActivity5 = this.activity;
                learnActivity5.finish();
                return Unit.INSTANCE;
            case 5:
                LearnActivity learnActivity6 = this.activity;
                ArrayList listLoadDiscoveredBlocks = DashboardStore.loadDiscoveredBlocks(learnActivity6);
                int blockCount = 0;
                if (!listLoadDiscoveredBlocks.isEmpty()) {
                    for (Object discoveredMessage : listLoadDiscoveredBlocks) {
                        // Counts the blocks one by one; the check throws if the int count wraps
                        // past its maximum.
                        if (++blockCount < 0) {
                            ArrayUtils.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                long blocks = blockCount;
                // Learning takes too long to wait for: ask the user to toggle the switch instead
                if (learnActivity6.getStepDelay() * blocks * 3 + 1500 > 10000L) {
                    LearnActivity learnActivity7 = this.activity;
                    learnActivity7.showHeader();
                    // Store and activity state are reset and recording is started before any view
                    // is added, so the recorder already exists when updateCountdown receives it.
                    DashboardStore.pendingKey = "*";
                    DashboardStore.excludedCodes = null;
                    CsvRecorder ecuDataLogger = learnActivity7.getState().startRecording();
                    learnActivity7.startVinSession(null);
                    learnActivity7.running = true;
                    // The countdown length is the same estimate without the 1500 term, clamped to
                    // 6000..25000; with 1000 × 4 × 3 = 12000 it stays 12000.
                    long jCoerceIn = AppHelper.coerceIn(learnActivity7.getStepDelay() * blocks * 3, 6000L, 25000L);
                    TextView textViewCreateTextView = learnActivity7.createTextView(Strings.translate("LIGUE E DESLIGUE"), 30.0f, Color.rgb(251, 191, 36), true);
                    textViewCreateTextView.setGravity(17);
                    textViewCreateTextView.setPadding(0, learnActivity7.dpToPx(24), 0, learnActivity7.dpToPx(8));
                    TextView textViewCreateText = LearnActivity.createText(learnActivity7, Strings.translate("Reconhecimento: ligue e desligue o comando algumas vezes"), 15.0f, 0, 12);
                    textViewCreateText.setGravity(17);
                    // Left empty here and handed to updateCountdown together with the start time
                    // and the recorder.
                    TextView textViewCreateTextView2 = learnActivity7.createTextView("", 48.0f, Color.rgb(34, 211, 238), true);
                    textViewCreateTextView2.setGravity(17);
                    ViewGroup viewGroup = learnActivity7.column;
                    // Each addView is guarded because column may not have been set; a null column
                    // throws through throwUninitialized naming it col.
                    if (viewGroup == null) {
                        AppHelper.throwUninitialized("col");
                        throw null;
                    }
                    viewGroup.addView(textViewCreateTextView);
                    ViewGroup viewGroup2 = learnActivity7.column;
                    if (viewGroup2 == null) {
                        AppHelper.throwUninitialized("col");
                        throw null;
                    }
                    viewGroup2.addView(textViewCreateText);
                    ViewGroup viewGroup3 = learnActivity7.column;
                    if (viewGroup3 == null) {
                        AppHelper.throwUninitialized("col");
                        throw null;
                    }
                    viewGroup3.addView(textViewCreateTextView2);
                    ViewGroup viewGroup4 = learnActivity7.column;
                    if (viewGroup4 == null) {
                        AppHelper.throwUninitialized("col");
                        throw null;
                    }
                    viewGroup4.addView(learnActivity7.makeButton(Strings.translate("Cancelar"), new LearnTask(learnActivity7, 7)));
                    // Starts the countdown from the current clock time, with the clamped length,
                    // the empty text view, the recorder and the block count.
                    LearnActivity.updateCountdown(learnActivity7, jCoerceIn, System.currentTimeMillis(), textViewCreateTextView2, ecuDataLogger, blockCount);
                } else {
                    learnActivity6.startScan(null, null);
                }
                return Unit.INSTANCE;
            case 6:
                LearnActivity learnActivity8 = this.activity;
                learnActivity8.finish();
                return Unit.INSTANCE;
            case 7:
                LearnActivity learnActivity9 = this.activity;
                learnActivity9.stopSession();
                learnActivity9.finish();
                return Unit.INSTANCE;
            default:
                LearnActivity learnActivity10 = this.activity;
                learnActivity10.stopSession();
                learnActivity10.finish();
                return Unit.INSTANCE;
        }
    }
}
