package unnamed;

/** An owner with a lifecycle and a saved-state registry (DashUtils.enableSavedStateHandles). */
public interface SavedStateOwner {
    BuilderBase lifecycle();

    StateRegistry savedStateRegistry();
}
