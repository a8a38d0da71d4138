package unnamed;

/**
 * A unit of event-store work run inside the store's transaction (EventDatabase.runGuarded), so
 * its reads and writes see one consistent state.
 */
public interface CriticalSection {
    Object provide();
}
