/*
 * Coroutine-style handler that, given a constraint change and a sink, logs a debug line naming the
 * captured work spec and finishes with Unit; each call to combine first builds a fresh copy bound
 * to the given sink and then runs it.
 */
package unnamed;

import kotlin.Unit;

public final class ConstraintsChangedContinuation extends LambdaBase implements BinaryFunction {
    public final WorkSpec spec;

    public ConstraintsChangedContinuation(WorkSpec workSpec, Sink sink) {
        super(2, sink);
        spec = workSpec;
    }

    @Override
    public final Sink create(Sink sink, Object obj) {
        return new ConstraintsChangedContinuation(spec, sink);
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        return ((ConstraintsChangedContinuation) create((Sink) obj2, (Change) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoreUtils.throwOnFailure(obj);
        Logger2.get().debug(ConstraintTrackingKt.TAG, new StringBuilder("Constraints changed for ").append(spec).toString());
        return Unit.INSTANCE;
    }
}
