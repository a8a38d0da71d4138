/*
 * Serves two roles depending on the constructor, reusing the same fields for each. The Runnable
 * constructor stores a fallback action and a stack of callbacks, and on API 33+ also builds a
 * platform back callback whose handlers point back to this helper. handleOnBackPressed uses the
 * pending entry, or else the last enabled stacked callback, and runs the fallback only when
 * neither is found. The other constructor keeps a manager, client and key; postBackEvent and
 * handleSignInFailure use these to look up a connection and report failure.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

import java.util.ListIterator;

public final class BackPressedHelper {
    /**
     * In the Runnable form this stays null; in the manager form it holds the ApiManager that
     * postBackEvent and handleSignInFailure cast back.
     */
    public Object host;
    public Object pendingEntry;
    public Object backCallback;
    public boolean enabled;
    public final Object onBackPressed;
    public final Object fragmentStack;

    public BackPressedHelper(ApiManager manager, Transport client, ApiKey key) {
        super();
        this.host = manager;
        this.pendingEntry = null;
        this.backCallback = null;
        this.enabled = false;
        this.onBackPressed = client;
        this.fragmentStack = key;
    }

    public void handleOnBackPressed() {
        BackCallback callback = (BackCallback) pendingEntry;
        if (callback == null) {
            ArrayDeque2 stack = (ArrayDeque2) fragmentStack;
            // Iterating backward from count() visits the most recently added callback first, so
            // the last enabled one added wins.
            ListIterator<BackCallback> listIterator = stack.listIterator(stack.count());
            callback = null;
            while (true) {
                if (listIterator.hasPrevious()) {
                    BackCallback previous = listIterator.previous();
                    if (previous.enabled) {
                        callback = previous;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        // Cleared before dispatch so a pending entry serves one back press at most.
        pendingEntry = null;
        if (callback != null) {
            boolean loggable = FragmentStackManager.isLoggable(3);
            FragmentStackManager manager = callback.manager;
            if (loggable) {
                Log.d("FragmentManager", "handleOnBackPressed. PREDICTIVE_BACK = true fragment manager " + manager);
            }
            manager.handleBackPressed();
            throw null;
        }
        ((Runnable) onBackPressed).run();
    }

    public void postBackEvent(ConnectionStatus status) {
        ApiManager manager = (ApiManager) host;
        manager.handler.post(new IndexedRunnable(this, 6, status));
    }

    public void handleSignInFailure(ConnectionStatus status) {
        ApiClientHolder connection = (ApiClientHolder) ((ApiManager) host).connections.get((ApiKey) fragmentStack);
        if (connection != null) {
            DashUtils.checkOnHandlerThread(connection.manager.handler);
            Transport client = connection.client;
            StringBuilder sb = new StringBuilder("onSignInFailed for ");
            sb.append(client.getClass().getName());
            sb.append(" with ");
            sb.append(status);
            client.setLabel(sb.toString());
            connection.onConnectionFailed(status, null);
        }
    }

    public BackPressedHelper(Runnable onBackPressed) {
        super();
        this.host = null;
        this.pendingEntry = null;
        this.backCallback = null;
        this.enabled = false;
        this.onBackPressed = onBackPressed;
        this.fragmentStack = new ArrayDeque2();
        // On API 34 and newer the callback also gets progress events through two event handlers;
        // on 33 only an action handler is registered; below 33 backCallback stays null.
        if (Build.VERSION.SDK_INT >= 33) {
            this.backCallback = Build.VERSION.SDK_INT >= 34 ? ProgressBackCallbacks.INSTANCE.createCallback(new BackEventCallback(this, 0), new BackEventCallback(this, 1), new BackActionCallback(this, 0), new BackActionCallback(this, 1)) : BackCallbackHelper.INSTANCE.createBackCallback(new BackActionCallback(this, 2));
        }
    }
}
