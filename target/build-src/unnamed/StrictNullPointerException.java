package unnamed;

/**
 * A separate NullPointerException subtype that can be caught apart from other null failures.
 */
public final class StrictNullPointerException extends NullPointerException {
}
