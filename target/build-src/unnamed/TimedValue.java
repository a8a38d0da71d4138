package unnamed;

/**
 * Count paired with a timestamp. There is no equals, so comparison is by identity.
 */
public final class TimedValue {
    public final int count;
    public final long timestamp;

    public TimedValue(int i, long j) {
        this.count = i;
        this.timestamp = j;
    }
}
