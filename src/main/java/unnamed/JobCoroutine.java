/*
 * Coroutine that builds its continuation from the block at construction and resumes it with Unit
 * on start through its interceptor. If starting throws, the error is passed to accept as a failure
 * and then rethrown.
 */
package unnamed;

import kotlin.Unit;

public final class JobCoroutine extends BaseCoroutine {
    public final Sink continuation;

    public JobCoroutine(Resolver2 context, BinaryFunction block) {
        super(context, false);
        this.continuation = ((LambdaBase) block).create(this, this);
    }

    @Override
    public final void onStart() {
        Sink started = this.continuation;
        try {
            Measurement2.resumeWith(Measurement2.intercepted(started), Unit.INSTANCE);
        } catch (Throwable th) {
            accept(CoreUtils.createFailure(th));
            throw th;
        }
    }
}
