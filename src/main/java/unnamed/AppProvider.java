package unnamed;

/**
 * Subtype of ValueProvider that adds no methods.
 */
public interface AppProvider extends Provider {
}
