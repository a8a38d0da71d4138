/*
 * Marker interface: a ContextElement subtype that adds no members.
 */
package unnamed;

public interface ExtendedTarget extends ContextElement {
}
