/*
 * Declares a final subclass of TaskQueue that adds no members.
 */
package unnamed;

public final class EmptyBase extends TaskQueue {
}
