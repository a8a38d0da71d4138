package unnamed;

/**
 * Keeps the counts of dropped events; EventDatabase is the store.
 */
public interface MetricsStore {
}
