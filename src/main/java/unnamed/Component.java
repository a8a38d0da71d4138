package unnamed;

/**
 * Marks an open helper that wraps another one (Room's delegating helpers). Nothing calls through
 * it yet; it only types BaseGauge.
 */
public interface Component {
}
