package unnamed;

/** A node of a lock-free linked list; RemovedItem marks one that was taken out. */
public class ListNode {
}
