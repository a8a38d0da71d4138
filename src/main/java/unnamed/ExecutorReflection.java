package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy, looked up once by reflection because not
 * every runtime has it; null where it is missing. With it, cancelled delayed resumes leave the
 * executor's queue at once instead of waiting there until their time.
 */
public final class ExecutorReflection {
    public static final Method setRemoveOnCancelPolicy;

    static {
        Method method;
        try {
            method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", boolean.class);
        } catch (Throwable ignored) {
            method = null;
        }
        setRemoveOnCancelPolicy = method;
    }

    private ExecutorReflection() {
    }
}
