/*
 * Mutable state of one scan: position, connection, done flag and counters.
 */
package unnamed;

public final class ScanState {

    public int index;

    public BaseDialogFragment connection;

    public boolean done;

    public int blockCount;

    public int readCount;

    public int pidCount;

    public int errorCount;
}
