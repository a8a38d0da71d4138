package unnamed;

/**
 * One observer of an ObservableValue with its delivery state: whether it is active, and the last
 * value version it was given (-1 before the first), so each version reaches it once.
 */
public abstract class we {
    public boolean active;
    public int lastVersion = -1;

    /** Whether its owner is in a state to receive values (for example started). */
    public abstract boolean isReady();
}
