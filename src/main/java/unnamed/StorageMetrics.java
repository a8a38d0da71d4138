package unnamed;

/**
 * The global part of the client metrics: the event store's size as a pair of byte counts
 * (current, maximum), written as field 1.
 */
public final class StorageMetrics {
    public final TimeRange timeRange;

    public StorageMetrics(TimeRange timeRange) {
        this.timeRange = timeRange;
    }
}
