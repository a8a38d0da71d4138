package unnamed;

import java.util.List;

/**
 * Outcome of a sensor check: how many sensors answered, the ones removed from the dashboard as
 * absent on this car, where the check stopped early (or null) and whether it was cancelled.
 */
public final class ScanResult2 {
    public final int responded;
    public final List removed;
    public final String stoppedAt;
    public final boolean cancelled;

    public ScanResult2(int responded, List removed, String stoppedAt, boolean cancelled) {
        AppHelper.checkNotNullParameter(removed, "removed");
        this.responded = responded;
        this.removed = removed;
        this.stoppedAt = stoppedAt;
        this.cancelled = cancelled;
    }
}
