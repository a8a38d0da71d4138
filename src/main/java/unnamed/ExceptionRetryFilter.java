package unnamed;

public final class ExceptionRetryFilter extends ContinuationWrapper {
    /**
     * The retry decision is whatever handleException returns for e.
     */
    @Override
    public final boolean shouldRetry(Throwable e) {
        return handleException(e);
    }

    public ExceptionRetryFilter(CoroutineContext context, BaseContinuation continuation) {
        super(context, continuation);
    }
}
