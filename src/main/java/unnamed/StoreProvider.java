/*
 * Supplies a new PreferenceRepository on each get call, built from the context that contextHolder
 * holds and the PreferenceSource that sourceProvider produces at that moment.
 */
package unnamed;

import android.content.Context;

/**
 * Builds the backend registry.
 */
public final class StoreProvider implements AppProvider {
    public final HandlerHolder contextHolder;
    public final ContextProvider sourceProvider;

    public StoreProvider(HandlerHolder contextHolder, ContextProvider sourceProvider) {
        this.contextHolder = contextHolder;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Object get() {
        return new PreferenceRepository((Context) this.contextHolder.context, (PreferenceSource) this.sourceProvider.get());
    }
}
