/*
 * Wraps an AppProvider so that its get result is computed once and then shared.
 */
package unnamed;

// Memoizes the factory's result, checking again under the lock.
public final class ScopedProvider implements Provider {
    public static final Object UNINITIALIZED = new Object();
    public volatile AppProvider factory;
    public volatile Object instance;

    /**
     * A provider that is already a ScopedProvider is returned as is, so wrapping twice never nests
     * two caches.
     */
    public static Provider wrap(AppProvider factoryToMemoize) {
        if ((Object) factoryToMemoize instanceof ScopedProvider) {
            return factoryToMemoize;
        }
        ScopedProvider provider = new ScopedProvider();
        provider.instance = UNINITIALIZED;
        provider.factory = factoryToMemoize;
        return provider;
    }

    @Override
    public final Object get() {
        Object object = this.instance;
        // The first read skips the lock once a value exists. Because instance is volatile, a value
        // published by another thread is seen here.
        if (object == UNINITIALIZED) {
            synchronized (this) {
                object = this.instance;
                if (object == UNINITIALIZED) {
                    Object result = this.factory.get();
                    Object obj = this.instance;
                    // If factory.get re-entered this provider and stored a different value, this
                    // throws instead of keeping two instances.
                    if (obj != UNINITIALIZED && obj != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    Object object3 = result;
                    this.instance = object3;
                    // Releases the factory once the value is cached, since get never calls it
                    // again.
                    this.factory = null;
                    object = object3;
                }
            }
        }
        return object;
    }
}
