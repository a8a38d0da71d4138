package unnamed;

public final class JobCoroutine extends BaseCoroutine {
    public final Sink continuation;

    public JobCoroutine(Resolver2 context, BinaryFunction block) {
        super(context, false);
        this.continuation = ((CoroutineBlock) block).create(this, this);
    }

    /**
     * On failure the coroutine is first resumed with that failure, then the throwable is rethrown
     * to the caller.
     */
    @Override
    public final void onStart() {
        Sink started = this.continuation;
        try {
            ObdHelper.resumeWith(ObdHelper.interceptContinuation(started), UnitValue.INSTANCE);
        } catch (Throwable th) {
            resumeWith(CoreUtils.createFailure(th));
            throw th;
        }
    }
}
