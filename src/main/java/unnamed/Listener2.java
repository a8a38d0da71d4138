package unnamed;

/** Marks an owner that handles back presses through its BackPressedHelper; no members. */
public interface Listener2 {
}
