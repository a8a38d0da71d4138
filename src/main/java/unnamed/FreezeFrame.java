package unnamed;

import java.util.List;

/** Mode 02 freeze frame: the fault code that stored it and (PidDef, formatted value) pairs. */
public final class FreezeFrame {
    public final String title;
    public final List readings;

    public FreezeFrame(String title, List readings) {
        AppHelper.checkNotNullParameter(title, "title");
        AppHelper.checkNotNullParameter(readings, "readings");
        this.title = title;
        this.readings = readings;
    }
}
