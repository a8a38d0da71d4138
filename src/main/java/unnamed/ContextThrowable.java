package unnamed;

/**
 * Attached as suppressed to an uncaught coroutine exception so the report names the coroutine
 * context. It carries no stack trace of its own: the context is the only information.
 */
public final class ContextThrowable extends RuntimeException {
    public final transient Resolver2 context;

    public ContextThrowable(Resolver2 context) {
        this.context = context;
    }

    @Override
    public String getLocalizedMessage() {
        return String.valueOf(this.context);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
