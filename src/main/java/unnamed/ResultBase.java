/*
 * Abstract base that gives each subclass instance its own ArrayDeque2 and a mutable count,
 * starting at zero.
 */
package unnamed;

public abstract class ResultBase {
	public final ArrayDeque2 state = new ArrayDeque2();
	public int count;

	public ResultBase() {}
}
