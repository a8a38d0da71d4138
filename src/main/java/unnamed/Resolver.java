/*
 * Single-method contract that produces any Object from a collector and a child node.
 */
package unnamed;

public interface Resolver {

    Object resolve(ValueCollector collector, ChildHandleNode node);
}
