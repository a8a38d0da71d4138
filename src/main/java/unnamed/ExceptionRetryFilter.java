/*
 * Continuation wrapper whose childCancelled passes the child's cause straight to cancelInternal
 * and returns its result.
 */
package unnamed;

public final class ExceptionRetryFilter extends ContinuationWrapper {
    @Override
    public final boolean childCancelled(Throwable e) {
        return cancelInternal(e);
    }

    public ExceptionRetryFilter(Resolver2 context, ChildHandleNode continuation) {
        super(context, continuation);
    }
}
