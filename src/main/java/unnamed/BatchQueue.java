/*
 * Pairs a batch source with an initially empty, untyped list of items.
 */
package unnamed;

import java.util.ArrayList;

public final class BatchQueue {
    public final BatchSource source;
    public final ArrayList items;

    public BatchQueue(BatchSource source) {
        this.source = source;
        this.items = new ArrayList();
    }
}
