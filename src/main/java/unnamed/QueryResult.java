package unnamed;

/**
 * What a ResultHandler2 receives. It has no members because no handler reads one yet; the type
 * only keeps the callback's signature.
 */
public interface QueryResult {
}
