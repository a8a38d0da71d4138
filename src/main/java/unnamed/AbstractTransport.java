/*
 * Abstract subtype of Builder that adds no members.
 */
package unnamed;

public abstract class AbstractTransport extends Builder {
}
