/*
 * Holds a fixed background pool of four threads, made by NamedThreadFactory2. It also has a
 * factory for Handlers whose messages are asynchronous where the platform allows it.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Executor com um handler da thread principal e um pool de quatro threads.
 */
public final class HandlerExecutor {

    /**
     * volatile, so a Handler stored by one thread is visible to other threads without locking.
     */
    public volatile Handler mainHandler;

    public final Object lock = new Object();

    /**
     * At most four tasks run at once; further submissions wait in the pool's queue.
     */
    public final ExecutorService executor =
        Executors.newFixedThreadPool(4, new NamedThreadFactory2());

    /**
     * From API 28 the public Handler.createAsync is used. Older versions call the hidden (Looper,
     * Callback, boolean) constructor by reflection with async set to true. If that reflection
     * fails, a plain Handler with ordinary synchronous messages is returned.
     */
    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler.createAsync(looper);
        }

        try {
            // Construtor oculto que cria um handler assíncrono
            Constructor<Handler> constructor =
                Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class);
            return constructor.newInstance(looper, null, true);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }
}
