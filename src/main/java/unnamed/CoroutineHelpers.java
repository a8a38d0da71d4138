package unnamed;

import kotlin.Unit;

/**
 * Helpers of the coroutine machinery that callers reach as statics: starting a block, thread
 * state of context elements, results of finished coroutines and the last resort for exceptions.
 */
public final class CoroutineHelpers {
    /** What updateThreadContext returns for a context without ValueBuilder elements. */
    public static final RawQuery NO_THREAD_ELEMENTS = new RawQuery(1, "NO_THREAD_ELEMENTS");

    /** Runs on Android before the thread's handler sees an uncaught coroutine exception. */
    private static final UncaughtPreHandlerElement PRE_HANDLER = new UncaughtPreHandlerElement();

    private CoroutineHelpers() {
    }

    /** Attaches other to exception as suppressed; an exception never suppresses itself. */
    public static void addSuppressed(Throwable exception, Throwable other) {
        if (exception != other) {
            exception.addSuppressed(other);
        }
    }

    /**
     * Reports an exception that no job or handler took: the platform pre-handler sees it first,
     * then the current thread's uncaught-exception handler, which normally ends the app.
     */
    public static void handleUncaughtException(Resolver2 context, Throwable exception) {
        Thread thread = Thread.currentThread();
        try {
            PRE_HANDLER.handleException(exception);
        } catch (Throwable handlerException) {
            RuntimeException failure = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
            addSuppressed(failure, exception);
            thread.getUncaughtExceptionHandler().uncaughtException(thread, failure);
        }
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }

    /** The result a finished coroutine's state stands for: a failure, or the value itself. */
    public static Object recoverResult(Object state) {
        if (state instanceof CompletedExceptionally) {
            return new ResultFailure(((CompletedExceptionally) state).cause);
        }
        return state;
    }

    // ---- thread state of context elements ----

    /** How many ValueBuilder elements context has, or the element itself when there is one. */
    public static Object threadContextElements(Resolver2 context) {
        return context.invoke(0, AccumulatorFunction.countOrBuilder);
    }

    /**
     * Applies the context's ValueBuilder elements to the current thread and returns what
     * restoreThreadContext needs to undo it. countOrElement is a value that
     * threadContextElements returned for this context, or null to count now.
     */
    public static Object updateThreadContext(Resolver2 context, Object countOrElement) {
        Object count = countOrElement != null ? countOrElement : threadContextElements(context);
        if (count instanceof Integer) {
            int size = (Integer) count;
            if (size == 0) {
                return NO_THREAD_ELEMENTS;
            }
            ArrayBuffer state = new ArrayBuffer(size, context);
            // Each element's previous state is kept beside it, in context order.
            context.invoke(state, (acc, element) -> {
                ArrayBuffer buffer = (ArrayBuffer) acc;
                if (element instanceof ValueBuilder) {
                    ValueBuilder builder = (ValueBuilder) element;
                    for (int i = 0; i < buffer.builders.length; i++) {
                        if (buffer.builders[i] == null) {
                            buffer.values[i] = builder.updateThreadContext(context);
                            buffer.builders[i] = builder;
                            break;
                        }
                    }
                }
                return buffer;
            });
            return state;
        }
        return ((ValueBuilder) count).updateThreadContext(context);
    }

    /** Undoes updateThreadContext, last element first. */
    public static void restoreThreadContext(Resolver2 context, Object oldState) {
        if (oldState == NO_THREAD_ELEMENTS) {
            return;
        }
        if (oldState instanceof ArrayBuffer) {
            ArrayBuffer state = (ArrayBuffer) oldState;
            for (int i = state.builders.length - 1; i >= 0; i--) {
                ValueBuilder builder = state.builders[i];
                if (builder != null) {
                    builder.restoreThreadContext(context, state.values[i]);
                }
            }
            return;
        }
        ValueBuilder element = (ValueBuilder) context.invoke(null, AccumulatorFunction.pickBuilder);
        element.restoreThreadContext(context, oldState);
    }

    /**
     * When continuation runs inside a coroutine started undispatched (ThreadLocalContinuation),
     * that coroutine is told the thread state to restore when it resumes, and is returned; null
     * otherwise.
     */
    public static ThreadLocalContinuation updateUndispatched(Sink continuation, Resolver2 context, Object oldValue) {
        if (!(continuation instanceof FrameLink)) {
            return null;
        }
        if (!(context.lookup(EmptyContext.instance) instanceof EmptyContext)) {
            return null;
        }
        FrameLink frame = (FrameLink) continuation;
        while (true) {
            frame = frame.callerFrame();
            if (frame == null) {
                return null;
            }
            if (frame instanceof ThreadLocalContinuation) {
                ThreadLocalContinuation completion = (ThreadLocalContinuation) frame;
                completion.setThreadLocal(context, oldValue);
                return completion;
            }
        }
    }

    // ---- starting ----

    /**
     * Starts block with receiver as a coroutine that reports to completion, dispatched through the
     * completion's context and cancellable while it waits for the dispatch. A dispatcher that
     * throws fails completion with that exception, which is also rethrown.
     */
    public static void startCoroutineCancellable(BinaryFunction block, Object receiver, Sink completion) {
        try {
            Sink coroutine = createCoroutine(block, receiver, completion);
            Measurement2.resumeWith(Measurement2.intercepted(coroutine), Unit.INSTANCE);
        } catch (Throwable exception) {
            completion.accept(new ResultFailure(exception));
            throw sneakyThrow(exception);
        }
    }

    /** A not yet started continuation that runs block(receiver) and reports to completion. */
    public static Sink createCoroutine(BinaryFunction block, Object receiver, Sink completion) {
        if (block instanceof ContinuationBase) {
            return ((ContinuationBase) block).create(completion, receiver);
        }
        // A plain function value: label 0 calls it, label 1 passes on the result it resumed with.
        return new ChildHandleNode(completion) {
            private int label;

            @Override
            public Object invokeSuspend(Object result) {
                switch (this.label) {
                    case 0:
                        this.label = 1;
                        throwOnFailure(result);
                        return block.combine(receiver, this);
                    case 1:
                        this.label = 2;
                        throwOnFailure(result);
                        return result;
                    default:
                        throw new IllegalStateException("This coroutine had already completed");
                }
            }
        };
    }

    /** Throws the exception a failure result carries. */
    public static void throwOnFailure(Object result) {
        if (result instanceof ResultFailure) {
            throw sneakyThrow(((ResultFailure) result).exception);
        }
    }

    /** Throws any Throwable without declaring it; the return type only lets callers write throw. */
    public static RuntimeException sneakyThrow(Throwable exception) {
        CoroutineHelpers.<RuntimeException>throwAs(exception);
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwAs(Throwable exception) throws T {
        throw (T) exception;
    }
}
