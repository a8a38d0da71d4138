package unnamed;

import java.lang.reflect.Method;

public abstract class ThrowableSuppression {
    static {
        Method[] methods = Throwable.class.getMethods();
        ClassHolder.checkNotNull(methods);
        int length = methods.length;
        int i = 0;
        Method method;
        // looks up Throwable.addSuppressed(Throwable); stays null when it is missing
        while (true) {
            method = null;
            Object parameterType = null;
            if (i >= length) {
                break;
            }
            method = methods[i];
            if (ClassHolder.areEqual(method.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                ClassHolder.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                if (parameterTypes.length == 1) {
                    parameterType = parameterTypes[0];
                }
                if (ClassHolder.areEqual(parameterType, Throwable.class)) {
                    break;
                }
            }
            i++;
        }
        addSuppressedMethod = method;
        for (Method method3 : methods) {
            if (ClassHolder.areEqual(method3.getName(), "getSuppressed")) {
                break;
            }
        }
    }

    public static final Method addSuppressedMethod;

}
