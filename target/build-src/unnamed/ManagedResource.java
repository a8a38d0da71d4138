package unnamed;

import java.io.Closeable;

/**
 * Adds nothing to Closeable; implementers need only close().
 */
public interface ManagedResource extends Closeable {}
