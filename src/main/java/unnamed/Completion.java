package unnamed;

/**
 * Something coroutines are launched in (a scope): it gives the context they inherit.
 */
public interface Completion {
    Resolver2 getCompletionContext();
}
