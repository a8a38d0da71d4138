package unnamed;

/**
 * State of a lifecycle, in order: comparisons rely on the declaration order (DESTROYED is the
 * lowest, RESUMED the highest).
 */
public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
