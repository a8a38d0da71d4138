package unnamed;

/**
 * Adds no members of its own; it only extends Handler2 under a separate type name.
 */
public interface ExpressionMarker extends Handler2 {
}
