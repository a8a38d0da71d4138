/*
 * Supplies a saved-state Bundle to a StateRegistry. The owner's savedStateHandlesVM is resolved
 * lazily, on the first read of lazyComponent, not in the constructor.
 */
package unnamed;

import android.os.Bundle;

import java.util.Iterator;
import java.util.Map;

public final class SavedStateProviderImpl implements BundleProvider {
    public final SynchronizedLazy lazyComponent;
    public boolean restored;
    public Bundle restoredState;
    public final StateRegistry savedStateRegistry;

    public SavedStateProviderImpl(StateRegistry savedStateRegistry, StoreOwner owner) {
        AppHelper.checkNotNullParameter(savedStateRegistry, "savedStateRegistry");
        this.savedStateRegistry = savedStateRegistry;
        Action indexRange = owner::savedStateHandlesVM;
        this.lazyComponent = new SynchronizedLazy(indexRange);
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Any restored state is copied into the fresh bundle first, and the restored flag is
        // cleared before the bundle is returned.
        Bundle bundle2 = this.restoredState;
        if (bundle2 != null) {
            bundle.putAll(bundle2);
        }
        Iterator iterator = ((TrackerState) this.lazyComponent.getValue()).linkedMap.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String str = (String) entry.getKey();
            entry.getValue().getClass();
            throw new ClassCastException();
        }
        this.restored = false;
        return bundle;
    }
}
