package unnamed;

/**
 * A continuation that knows the continuation of its caller, so code can walk the chain of
 * suspended calls (to find an enclosing ThreadLocalContinuation, for example).
 */
public interface FrameLink {
    /** The caller's frame, or null at the end of the chain. */
    FrameLink callerFrame();
}
