package unnamed;

/**
 * Scoped wrapper that passes its final result on to resultContinuation.
 */
public class ContinuationWrapper extends d implements FrameLink {
    public final R4 resultContinuation;

    public ContinuationWrapper(Resolver2 context, R4 continuation) {
        super(context, true);
        this.resultContinuation = continuation;
    }

    @Override
    public final boolean completesInScope() {
        return true;
    }

    @Override
    public final FrameLink callerFrame() {
        R4 continuation = this.resultContinuation;
        if (continuation != null) {
            return continuation;
        }
        return null;
    }

    @Override
    public void handleCompletion(Object obj) {
        // Completion resumes through the intercepted continuation, while handleResume calls accept
        // directly.
        Measurement2.resumeWith(Measurement2.interceptContinuation(this.resultContinuation), Builder.toResult(obj));
    }

    @Override
    public void handleResume(Object obj) {
        this.resultContinuation.accept(Builder.toResult(obj));
    }
}
