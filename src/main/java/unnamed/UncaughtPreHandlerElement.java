/*
 * Exception-handler context element that, on Android API 26 and 27 only, forwards an error to the
 * thread pre-handler obtained through reflection. The reflected Method is looked up once and
 * cached in _preHandler; a failed lookup caches null, so the lookup is not retried.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class UncaughtPreHandlerElement extends ContextElementBase implements ExceptionHandler {
    /**
     * Holding this object itself means the lookup has not run yet; afterwards the field holds the
     * Method or null.
     */
    private volatile Object _preHandler = this;

    public UncaughtPreHandlerElement() {
        super(ContextKeys.EXCEPTION_HANDLER);
    }

    public final void handleException(Throwable error) throws IllegalAccessException, InvocationTargetException {
        int i = Build.VERSION.SDK_INT;
        // Any other SDK level returns without doing anything.
        if (26 <= i && i < 28) {
            Object cached = _preHandler;
            Thread.UncaughtExceptionHandler handler = null;
            Method method;
            if (cached != this) {
                method = (Method) cached;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
                    // Only a public static method is used; anything else is treated as absent.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable ignored) {
                    method = null;
                }
                // The volatile write publishes the result to other threads; two threads racing
                // here just repeat the same lookup.
                _preHandler = method;
            }
            Object result;
            if (method != null) {
                // Calls the static method with no arguments; exceptions from invoke propagate to
                // the caller. A result that is not an UncaughtExceptionHandler is ignored.
                result = method.invoke(null, null);
            } else {
                result = null;
            }
            if (result instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) result;
            }
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), error);
            }
        }
    }
}
