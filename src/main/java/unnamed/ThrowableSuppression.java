/*
 * At class initialisation, scans Throwable's public methods for addSuppressed taking exactly one
 * Throwable parameter. The match goes into addSuppressedMethod, which stays null when none is
 * found, so callers must check for null before invoking it.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class ThrowableSuppression {
    static {
        Method[] methods = Throwable.class.getMethods();
        AppHelper.checkNotNull(methods);
        int length = methods.length;
        int i = 0;
        Method method;
        // looks up Throwable.addSuppressed(Throwable); stays null when it is missing
        while (true) {
            // The variable is reset on each pass so that running off the end leaves null rather
            // than the last method scanned.
            method = null;
            Object parameterType = null;
            if (i >= length) {
                break;
            }
            method = methods[i];
            if (AppHelper.areEqual(method.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                AppHelper.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                // A parameter count other than one leaves parameterType null, so the Throwable
                // comparison fails and the scan moves on.
                if (parameterTypes.length == 1) {
                    parameterType = parameterTypes[0];
                }
                if (AppHelper.areEqual(parameterType, Throwable.class)) {
                    break;
                }
            }
            i++;
        }
        addSuppressedMethod = method;
        for (Method method3 : methods) {
            if (AppHelper.areEqual(method3.getName(), "getSuppressed")) {
                break;
            }
        }
    }

    public static final Method addSuppressedMethod;

}
