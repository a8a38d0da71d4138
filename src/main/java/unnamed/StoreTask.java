package unnamed;

/**
 * Event-store housekeeping run under the guard; kind 3 removes events older than the store's
 * clean-up age.
 */
public final class StoreTask implements CriticalSection {
    public final int kind;
    public final Object store;

    public StoreTask(int kind, Object store) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public Object provide() {
        switch (this.kind) {
            case 3:
                return ((EventDatabase) this.store).cleanUp();
            default:
                throw new IllegalStateException("Unknown store task " + this.kind);
        }
    }
}
