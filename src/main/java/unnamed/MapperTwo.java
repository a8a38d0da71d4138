package unnamed;

/**
 * Attaches the completer of a future being built (CoreUtils.getFuture): the implementation starts
 * the work that completes it and returns a tag for the future's toString, or null to keep the
 * default tag.
 */
public interface MapperTwo {
    Object apply(FutureCompleter completer);
}
