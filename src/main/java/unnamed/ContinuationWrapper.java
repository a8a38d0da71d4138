/*
 * Passes a coroutine's result on to a waiting continuation. When the coroutine finishes,
 * CoroutineHelpers.recoverResult unwraps the result and hands it to resultContinuation, either
 * through an intercepted resume or directly through accept.
 */
package unnamed;

public class ContinuationWrapper extends AbstractCoroutine implements FrameLink {
    public final ChildHandleNode resultContinuation;

    public ContinuationWrapper(Resolver2 context, ChildHandleNode continuation) {
        super(context, true);
        this.resultContinuation = continuation;
    }

    @Override
    public final boolean completesInScope() {
        return true;
    }

    @Override
    public final FrameLink callerFrame() {
        ChildHandleNode continuation = this.resultContinuation;
        if (continuation != null) {
            return continuation;
        }
        return null;
    }

    @Override
    public void afterCompletion(Object obj) {
        // Resumes through the intercepted continuation, whereas handleResume calls accept
        // directly.
        Measurement2.resumeWith(Measurement2.intercepted(this.resultContinuation), CoroutineHelpers.recoverResult(obj));
    }

    @Override
    public void handleResume(Object obj) {
        this.resultContinuation.accept(CoroutineHelpers.recoverResult(obj));
    }
}
