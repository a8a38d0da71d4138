/*
 * Declares no members of its own; it only extends Handler2 under another type name.
 */
package unnamed;

public interface ScopeMarker extends Handler2 {
}
