package unnamed;

import java.util.LinkedHashMap;

/**
 * Where an owner's components register what they save with its state (the saved-state registry).
 * Saving is only allowed between ON_START and ON_STOP (StartStopObserver keeps started).
 */
public final class StateRegistry {
    public final LinkedHashMap<String, BundleProvider> components = new LinkedHashMap<>();
    public boolean started;

    public final void registerProvider(String key, BundleProvider provider) {
        AppHelper.checkNotNullParameter(key, "key");
        AppHelper.checkNotNullParameter(provider, "provider");
        if (this.components.containsKey(key)) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
        this.components.put(key, provider);
    }
}
