/*
 * Wraps the platform predictive-back API: createBackCallback puts an Action inside an
 * OnBackInvokedCallback. The register and unregister methods cast their Object arguments to the
 * dispatcher and callback types, so any other type throws ClassCastException.
 */
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class BackCallbackHelper {
    public static final BackCallbackHelper INSTANCE = new BackCallbackHelper();

    public final OnBackInvokedCallback createBackCallback(Action onBackInvoked) {
        return new BackInvokedListener(1, onBackInvoked);
    }

    public final void registerBackCallback(Object dispatcher, int priority, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(priority, (OnBackInvokedCallback) callback);
    }

    public final void unregisterBackCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}
