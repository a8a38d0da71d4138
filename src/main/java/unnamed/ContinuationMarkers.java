package unnamed;

/**
 * Continuations that stand for a state rather than a caller.
 */
public final class ContinuationMarkers {
    /**
     * Left in ChildHandleNode.parentJob once the intercepted continuation was released, so a
     * second release or a late resume is caught.
     */
    public static final Sink RELEASED = new Sink() {
        @Override
        public void accept(Object result) {
            throw new IllegalStateException("This continuation is already complete");
        }

        @Override
        public Resolver2 getContext() {
            throw new IllegalStateException("This continuation is already complete");
        }

        @Override
        public String toString() {
            return "This continuation is already complete";
        }
    };

    private ContinuationMarkers() {
    }
}
