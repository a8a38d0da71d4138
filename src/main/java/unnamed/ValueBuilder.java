package unnamed;

/**
 * A context element that sets thread state while a coroutine runs on a thread (for example a
 * thread-local), and puts the previous state back when it leaves. See
 * CoroutineHelpers.updateThreadContext.
 */
public interface ValueBuilder extends ContextElement {
    /** Applies this element's state to the current thread and returns the state it replaced. */
    Object updateThreadContext(Resolver2 context);

    /** Puts back the state that updateThreadContext returned. */
    void restoreThreadContext(Resolver2 context, Object oldState);
}
