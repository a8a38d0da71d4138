package unnamed;

/** Learns which slot an IndexedTask ran for. */
public interface IndexedTaskOwner {
    void onIndex(int index);
}
