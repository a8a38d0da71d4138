package unnamed;

/**
 * Why stored log events were dropped. The protobuf writer sends value, not the ordinal, and the
 * numbers are part of the server's format. (Declared here, it shadows java.lang.Record in this
 * package.)
 */
public enum Record {
    REASON_UNKNOWN(0),
    MESSAGE_TOO_OLD(1),
    CACHE_FULL(2),
    PAYLOAD_TOO_BIG(3),
    MAX_RETRIES_REACHED(4),
    // The misspelling is the server's own name for reason 5.
    INVALID_PAYLOD(5),
    SERVER_ERROR(6);

    public final int value;

    Record(int value) {
        this.value = value;
    }
}
