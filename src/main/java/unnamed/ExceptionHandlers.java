package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The platform-wide handlers that see every uncaught coroutine exception. On Android that is only
 * the pre-handler (the library's service-loaded list holds just this one there).
 */
public final class ExceptionHandlers {
    public static final List<ExceptionHandler> handlers =
            Collections.singletonList(new UncaughtPreHandlerElement());

    private ExceptionHandlers() {
    }
}
