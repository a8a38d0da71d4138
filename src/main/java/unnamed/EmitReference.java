package unnamed;

public final class EmitReference extends vb implements Function3 {
    /**
     * Shared instance exposing FlowCollector.emit as a three-argument function: collector, value,
     * continuation.
     */
    public static final EmitReference INSTANCE = new EmitReference(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Arguments of other types fail the casts with ClassCastException.
        return ((FlowCollector) p0).emit(p1, (Continuation) p2);
    }

    public EmitReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
