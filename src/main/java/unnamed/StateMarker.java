package unnamed;

import com.minenia.ui.LearnActivity;

/**
 * Fires at the start of each learn step and writes the expected state into the recording, so
 * the analysis can cut the recording into on and off windows at these marks.
 */
public final class StateMarker implements Runnable {
    public final LearnActivity activity;
    public final boolean on;

    public StateMarker(LearnActivity activity, boolean on) {
        this.activity = activity;
        this.on = on;
    }

    @Override
    public final void run() {
        if (!this.activity.running) {
            return;
        }
        CsvRecorder recorder = this.activity.getState().recorder;
        if (recorder != null) {
            // These exact labels are what the analysis (DispatchTask2 kind 4) looks for.
            recorder.writeRow("evento", "", "", "", this.on ? "aprendizado: LIGADO" : "aprendizado: DESLIGADO");
        }
    }
}
