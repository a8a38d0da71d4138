/*
 * Implements Marker2 without adding any members of its own.
 */
package unnamed;

public final class NoOpMarker implements Marker2 {
}
