/*
 * Declares no members of its own beyond those of Handler2.
 */
package unnamed;

public interface Marker extends Handler2 {}
