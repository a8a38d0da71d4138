package unnamed;

/**
 * A context element that takes the exceptions of coroutines that no parent job handles, stored
 * under ContextKeys.EXCEPTION_HANDLER. The caller catches whatever the handler throws.
 */
public interface ExceptionHandler extends ContextElement {
    void handleException(Throwable exception) throws Exception;
}
