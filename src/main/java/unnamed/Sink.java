package unnamed;

/**
 * Accepts objects one at a time; getContext returns the associated X4.
 */
public interface Sink {
    void accept(Object obj);

    Resolver2 getContext();
}
