package unnamed;

/** Par de limites {@code long}. */
public final class TimeRange {
    public final long start;
    public final long end;

    /**
     * No order is enforced, so start may exceed end.
     */
    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
