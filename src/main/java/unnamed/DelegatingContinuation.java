/*
 * Pairs a Sink with a Resolver2 context. Values go straight to the delegate, and the caller frame
 * is the delegate only when it is itself a FrameLink, otherwise null.
 */
package unnamed;

public final class DelegatingContinuation implements Sink, FrameLink {
    public final Sink delegate;
    public final Resolver2 context;

    public DelegatingContinuation(Sink sink, Resolver2 context) {
        this.delegate = sink;
        this.context = context;
    }

    @Override
    public final void accept(Object obj) {
        this.delegate.accept(obj);
    }

    @Override
    public final FrameLink callerFrame() {
        Sink sink = this.delegate;
        if (sink instanceof FrameLink) {
            return (FrameLink) sink;
        }
        return null;
    }

    @Override
    public final Resolver2 getContext() {
        return this.context;
    }
}
