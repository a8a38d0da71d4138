/*
 * An abstract subclass of ParentHandle that adds no members of its own.
 */
package unnamed;

public abstract class SharedBase extends ParentHandle {}
