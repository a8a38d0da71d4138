package unnamed;

/**
 * Sink for log text and batches of work entries, with a closed-state check.
 */
public interface ItemSink {
    void log(String message);

    void addAll(WorkSpec... entries);

    boolean isClosed();
}
