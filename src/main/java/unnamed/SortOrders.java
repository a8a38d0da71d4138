/*
 * Holds two shared TaskState instances, built once during class initialization with arguments 1
 * for reverseOrder and 0 for naturalOrder.
 */
package unnamed;

public final class SortOrders {
    public static final TaskState naturalOrder;
    public static final TaskState reverseOrder;

    static {
        TaskState reverse = new TaskState(1);
        reverseOrder = reverse;
        TaskState natural = new TaskState(0);
        naturalOrder = natural;
    }
}
