/*
 * Singleton three-argument function reference that forwards a call to ValueCollector.collect. The
 * first argument is the receiver, the second is the value, and the third is cast to Sink.
 */
package unnamed;

public final class EmitReference extends AbstractFunctionReference implements Function3 {
    public static final EmitReference INSTANCE = new EmitReference(3, ValueCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        return ((ValueCollector) p0).collect(p1, (Sink) p2);
    }

    public EmitReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
