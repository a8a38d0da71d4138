/*
 * Interface extending Handler2 that declares no members of its own.
 */
package unnamed;

public interface Suspendable extends Handler2 {
}
