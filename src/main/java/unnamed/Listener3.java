/*
 * Interface extending Handler2 that declares no members of its own.
 */
package unnamed;

public interface Listener3 extends Handler2 {
}
