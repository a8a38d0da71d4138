package unnamed;

import android.content.Context;

/**
 * What a backend is created with: the application context and both clocks.
 */
public final class PreferenceSource {
    public final Context context;
    public final Clock wallClock;
    public final Clock monotonicClock;

    public PreferenceSource(Context context, Clock wallClock, Clock monotonicClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
