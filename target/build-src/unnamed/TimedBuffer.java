package unnamed;

import android.os.SystemClock;

public final class TimedBuffer {
    public int count;
    public final int[] samples = new int[512];
    /**
     * The start time uses uptime, so wall-clock changes do not shift elapsed times.
     */
    public long startTime = SystemClock.uptimeMillis();
}
