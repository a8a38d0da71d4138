package unnamed;

/**
 * Key of a coroutine context element. Keys are singletons (the objects FuelUi.KIND_4,
 * CarProfileManager.secondary, …), so lookups compare them by identity; the key has no members.
 */
public interface ContextKey {
}
