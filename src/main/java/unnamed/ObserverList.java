package unnamed;

import java.util.ArrayList;

/**
 * The observers of an ObservableValue as a linked list of entries in the order they were added
 * (NodeIterator walks it from first).
 */
public final class ObserverList {
    public LinkedEntry first;

    /** The observers' values, copied, so observers may come and go while a dispatch walks them. */
    public final ArrayList<Object> snapshot() {
        ArrayList<Object> values = new ArrayList<>();
        for (LinkedEntry entry = this.first; entry != null; entry = entry.next) {
            values.add(entry.value);
        }
        return values;
    }
}
