package unnamed;

/**
 * Pairs a record with a timestamp, both fixed at construction.
 */
public final class TimedEntry {
	public final long timestamp;
	public final Record entry;

	public TimedEntry(long timestamp, Record entry) {
		this.timestamp = timestamp;
		this.entry = entry;
	}
}
