/*
 * Declares a marker interface that extends Handler2 and adds no members.
 */
package unnamed;

public interface ActionCallback2 extends Handler2 {
}
