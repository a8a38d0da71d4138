package unnamed;

/**
 * The runtime's start-up part (executor, event store, upload scheduler, guard); AppComponentBuilder
 * fills the fields, and it is its own product.
 */
public final class SupportModule implements AppProvider, TimeSource {
    public Provider configProvider;
    public Provider firstComposite;
    public ProviderBundle providerBundle;
    public Provider secondComposite;

    @Override
    public Object get() {
        return this;
    }
}
