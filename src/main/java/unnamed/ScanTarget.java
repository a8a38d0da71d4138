/*
 * Plain holder that binds a write-operation source and an id to a listener callback, all fixed at
 * construction.
 */
package unnamed;

public final class ScanTarget {
    public final BestEffortWriteOperation source;
    public final int id;
    public final Listener callback;

    public ScanTarget(BestEffortWriteOperation source, int id, Listener callback) {
        this.source = source;
        this.id = id;
        this.callback = callback;
    }
}
