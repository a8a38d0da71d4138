/*
 * Names Handler2 under a second interface type and declares no members of its own.
 */
package unnamed;

public interface BaseContract extends Handler2 {}
