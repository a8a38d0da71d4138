/*
 * Stands in for androidx.lifecycle.SavedStateHandleAttacher (Lifecycle), which no reachable
 * registry serves: on the owner's ON_CREATE it detaches itself and marks the saved-state-handles
 * provider restored.
 */
package androidx.lifecycle;

import unnamed.AppHelper;
import unnamed.BuilderProvider;
import unnamed.LifecycleEvent;
import unnamed.LifecycleObserver;
import unnamed.SavedStateProviderImpl;

public final class SavedStateHandleAttacher implements LifecycleObserver {
    public final SavedStateProviderImpl provider;

    public SavedStateHandleAttacher(SavedStateProviderImpl provider) {
        AppHelper.checkNotNullParameter(provider, "provider");
        this.provider = provider;
    }

    @Override
    public void dispatch(BuilderProvider owner, LifecycleEvent event) {
        // Added before the owner is created, so the first event it can see is ON_CREATE.
        if (event != LifecycleEvent.ON_CREATE) {
            throw new IllegalStateException("Next event must be ON_CREATE, it was " + event);
        }
        owner.getBuilder().removeObserver(this);
        // This registry keeps no bundle across process death, so there is nothing to read back.
        this.provider.restored = true;
    }
}
