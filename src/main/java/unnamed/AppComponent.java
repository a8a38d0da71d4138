package unnamed;

/**
 * The transport's component graph as AppComponentBuilder wires it: each field provides one
 * part, memoized where the builder wraps it in ScopedProvider.
 */
public final class AppComponent {
    public Provider configProvider;
    public HandlerHolder contextHolder;
    public Provider storeProvider;
    public ContextProvider contextProvider;
    public Provider compositeProvider;
    public Provider componentProvider;
}
