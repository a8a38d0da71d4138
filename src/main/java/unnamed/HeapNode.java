package unnamed;

/**
 * An entry of a HeapBase that can take itself out of whatever heap holds it.
 */
public interface HeapNode {
    void removeFromHeap();
}
