package unnamed;

import android.content.Context;

/**
 * Builds the event database from the context and package name, with the default store limits
 * and the wall clock.
 */
public final class CompositeProvider implements AppProvider {
    public final ContextProvider contextProvider;
    public final Provider packageNameProvider;

    public CompositeProvider(ContextProvider contextProvider, Provider packageNameProvider) {
        this.contextProvider = contextProvider;
        this.packageNameProvider = packageNameProvider;
    }

    @Override
    public Object get() {
        return new EventDatabase((Context) this.contextProvider.get(), (String) this.packageNameProvider.get(), EventStoreConfig.DEFAULT, new CarProfileManager());
    }
}
