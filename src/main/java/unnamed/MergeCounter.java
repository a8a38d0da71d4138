package unnamed;

import java.util.function.BiFunction;

/**
 * The Int::plus adapter that Map.merge takes for counting: the old count plus the new one. kind
 * only tells apart the call sites merged into this class; each adds.
 */
public final class MergeCounter implements BiFunction {
    public final int kind;

    public MergeCounter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object oldValue, Object value) {
        return PlusOperator.PLUS.combine(oldValue, value);
    }
}
