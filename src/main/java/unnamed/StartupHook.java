package unnamed;

/** Created once when Bootstrap is initialized; it holds no state. */
public final class StartupHook {
}
