package unnamed;

/**
 * An owner of view-model state (a screen). It keeps one TrackerState for its saved-state handles,
 * so every provider registered for the same owner sees the same handles.
 */
public interface StoreOwner {
    TrackerState savedStateHandlesVM();
}
