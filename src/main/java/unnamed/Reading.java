package unnamed;

/**
 * One sensor reading: the PID it came from, its decoded value (or a detail text when there is
 * none), when it was taken, and whether the value is in alert (the gauge blinks).
 */
public final class Reading {
    public final PidDef pid;
    public final Value value;
    public final String detail;
    public final long timestamp;
    public final boolean alert;

    public Reading(PidDef pid, Value value, String detail, long timestamp, boolean alert) {
        AppHelper.checkNotNullParameter(pid, "pid");
        this.pid = pid;
        this.value = value;
        this.detail = detail;
        this.timestamp = timestamp;
        this.alert = alert;
    }

    public Reading(PidDef pid, Value value, String detail, long timestamp) {
        this(pid, value, detail, timestamp, false);
    }

    /**
     * Kotlin copy with defaults: mask bit 2 keeps the old value, bit 4 the old detail, bit 16 the
     * old alert flag (pid and time, bits 1 and 8, are always kept). A cleared bit 16 clears the
     * alert: the callers clear it when they substitute a value the ECU did not send.
     */
    public static Reading copyWith(Reading reading, Value value, String detail, int mask) {
        AppHelper.checkNotNullParameter(reading, "reading");
        return new Reading(reading.pid, (mask & 2) != 0 ? reading.value : value,
                (mask & 4) != 0 ? reading.detail : detail, reading.timestamp, (mask & 16) != 0 && reading.alert);
    }
}
