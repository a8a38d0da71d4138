/*
 * Turns a suspending block into a future's work: apply starts the block as a cancellable coroutine
 * with a null receiver, and a completion sink hands the coroutine's outcome to the completer,
 * reporting context as the coroutine's context.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Resolver behind CoreUtils.launchFuture: runs block as a coroutine in context and completes the
 * future with its result or failure.
 */
public final class CoroutineFutureResolver implements MapperTwo {
    public final Resolver2 context;
    /** Start mode; 1 is the default (dispatched, cancellable). */
    public final int start;
    public final Function2 block;

    public CoroutineFutureResolver(Resolver2 context, int start, Function2 block) {
        this.context = context;
        this.start = start;
        this.block = block;
    }

    @Override
    public Object apply(final FutureCompleter completer) {
        final Function2 body = this.block;
        // fn is a plain BinaryFunction, not a ContinuationBase, so createCoroutine wraps it in a
        // fresh continuation that calls body on its first resume.
        BinaryFunction fn = new BinaryFunction() {
            @Override
            public Object combine(Object receiver, Object continuation) {
                return body.invoke(receiver, continuation);
            }
        };
        CoroutineHelpers.startCoroutineCancellable(fn, null, new Sink() {
            @Override
            public void accept(Object result) {
                // A block that throws arrives as a ResultFailure and fails the future with its
                // exception; any other value, null included, completes it.
                if (result instanceof ResultFailure) {
                    completer.fail(((ResultFailure) result).exception);
                } else {
                    completer.complete(result);
                }
            }

            @Override
            public Resolver2 getContext() {
                return context;
            }
        });
        return this;
    }
}
