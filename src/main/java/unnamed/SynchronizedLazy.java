/*
 * Computes a value once, on the first getValue call, and caches it. FuelUi.KIND_9 marks "not
 * computed". A volatile read serves later calls without locking, and the second check under the
 * lock stops two threads from both running the initializer. If the initializer throws, the marker
 * stays, and the next call retries.
 */
package unnamed;

import java.io.Serializable;

public final class SynchronizedLazy implements LazyValue, Serializable
{

    public Action initializer;
    public volatile Object cachedValue;
    public final Object lock;

    public SynchronizedLazy(Action initializer)
    {
        this.initializer = initializer;
        cachedValue = FuelUi.KIND_9;
        lock = this;
    }

    @Override
    public final Object getValue()
    {
        Object obj = cachedValue;
        if (obj != FuelUi.KIND_9)
        {
            return obj;
        }
        synchronized (lock)
        {
            obj = cachedValue;
            if (obj == FuelUi.KIND_9)
            {
                Action action = initializer;
                AppHelper.checkNotNull(action);
                obj = action.invoke();
                cachedValue = obj;
                // Dropping the initializer lets whatever it captured be collected.
                initializer = null;
            }
        }
        return obj;
    }

    @Override
    public final String toString()
    {
        // Reads the field directly, so toString never triggers the computation.
        if (cachedValue != FuelUi.KIND_9)
        {
            return String.valueOf(getValue());
        } else
        {
            return "Lazy value not initialized yet.";
        }
    }
}
