package unnamed;

/**
 * A destination the uploader can hand batches to; backends are found by name in the backend
 * registry's cache.
 */
public interface TransportBackend {
}
