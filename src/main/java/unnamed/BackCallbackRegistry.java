/*
 * Holds a copy-on-write callback set and a volatile activity reference, both readable across
 * threads without locking.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class BackCallbackRegistry {
    public final CopyOnWriteArraySet callbacks = new CopyOnWriteArraySet<>();
    public volatile androidx.activity.ComponentActivity backCallback;
}
