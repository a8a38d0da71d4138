package unnamed;

/** Checks work against the constraint trackers (battery, storage, network) of the engine. */
public final class ConstraintInvariant {
    public final DashboardComponents trackers;

    public ConstraintInvariant(DashboardComponents trackers) {
        this.trackers = trackers;
    }
}
