/*
 * Enumerates lifecycle events and maps each one to a state. ON_CREATE and ON_STOP both give
 * CREATED, and ON_START and ON_PAUSE both give STARTED. ON_ANY matches no case and throws.
 */
package unnamed;

public enum LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY;

    public static final Sd Companion;

    public final LifecycleState getTargetState() {
        switch (this.ordinal()) {
            case 0:
            case 4:
                return LifecycleState.CREATED;
            case 1:
            case 3:
                return LifecycleState.STARTED;
            case 2:
                return LifecycleState.RESUMED;
            case 5:
                return LifecycleState.DESTROYED;
        }

        throw new IllegalArgumentException(this + " has no target state");
    }

    static {
        Companion = new Sd();
    }
}
