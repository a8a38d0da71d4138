package unnamed;

/**
 * Accepts objects one at a time; getContext returns the associated X4.
 */
public interface Sink {
    void accept(Object obj);

    Resolver2 getContext();

    // For blocking calls made from plain Java: nothing resumes it, and a result is dropped.
    Sink DEFAULT = new Sink() {
        @Override
        public void accept(Object obj) {
        }

        @Override
        public Resolver2 getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }
    };
}
