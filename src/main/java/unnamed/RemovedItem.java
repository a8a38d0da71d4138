/*
 * Wraps a list node to mark it removed, printed as Removed[node].
 */
package unnamed;

public final class RemovedItem {
    public final ListNode item;

    public RemovedItem(ListNode item) {
        this.item = item;
    }

    public String toString() {
        return "Removed[" + this.item + "]";
    }
}
