package unnamed;

/**
 * A one-argument function. The result is untyped because many callers ignore it and get Unit back.
 */
public interface ValueConsumer {
    Object accept(Object value);
}
