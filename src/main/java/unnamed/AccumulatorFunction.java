/*
 * Eight shared two-argument fold steps, each chosen by the op code passed at construction, with
 * combine running the matching branch on an accumulator and the next element. Some steps build
 * text or counts from the elements. One rebuilds a combined context so that each key appears once
 * and the entry found under CarProfileManager.secondary ends up outermost. Others keep or pick a
 * single accumulator value. Every static instance passes 2 to the base constructor and differs
 * only in op.
 */
package unnamed;

public final class AccumulatorFunction extends WorkerBase implements BinaryFunction {
    public static final AccumulatorFunction joinNames;
    public static final AccumulatorFunction plusContext;
    public static final AccumulatorFunction countOrBuilder;
    public static final AccumulatorFunction keepBoolean;
    public static final AccumulatorFunction mergeContexts;
    public static final AccumulatorFunction incrementInt;
    public static final AccumulatorFunction keepArrayBuffer;
    public static final AccumulatorFunction pickBuilder;

    /**
     * The constants use op values 0 through 7; any other value takes the default branch, which
     * behaves like op 2.
     */
    public final int op;

    static {
        // Field names are paired with op codes here, not in declaration order, so find an
        // instance's branch by the number it receives.
        AccumulatorFunction joinNamesAction = new AccumulatorFunction(2, 0);
        joinNames = joinNamesAction;
        AccumulatorFunction mergeContextsAction = new AccumulatorFunction(2, 1);
        mergeContexts = mergeContextsAction;
        AccumulatorFunction plusContextAction = new AccumulatorFunction(2, 2);
        plusContext = plusContextAction;
        AccumulatorFunction keepBooleanAction = new AccumulatorFunction(2, 3);
        keepBoolean = keepBooleanAction;
        AccumulatorFunction incrementIntAction = new AccumulatorFunction(2, 4);
        incrementInt = incrementIntAction;
        AccumulatorFunction countOrBuilderAction = new AccumulatorFunction(2, 5);
        countOrBuilder = countOrBuilderAction;
        AccumulatorFunction pickBuilderAction = new AccumulatorFunction(2, 6);
        pickBuilder = pickBuilderAction;
        AccumulatorFunction keepArrayBufferAction = new AccumulatorFunction(2, 7);
        keepArrayBuffer = keepArrayBufferAction;
    }

    public AccumulatorFunction(int i, int i2) {
        super(i);
        this.op = i2;
    }

    @Override // unnamed.BinaryFunction
    public final Object combine(Object obj, Object obj2) {
        switch (this.op) {
            case 0:
                String str = (String) obj;
                ContextElement coroutineContext = (ContextElement) obj2;
                AppHelper.checkNotNullParameter(str, "acc");
                AppHelper.checkNotNullParameter(coroutineContext, "element");
                // An empty accumulator marks the first element: folding A then B from "" gives
                // "A", then "A, B".
                if (str.length() == 0) {
                    return coroutineContext.toString();
                }
                return str + ", " + coroutineContext;
            case 1:
                Resolver2 coroutineContext2 = (Resolver2) obj;
                ContextElement coroutineContext3 = (ContextElement) obj2;
                ContextElement coroutineContext4 = coroutineContext3;
                AppHelper.checkNotNullParameter(coroutineContext2, "acc");
                AppHelper.checkNotNullParameter(coroutineContext3, "element");
                // Binding on the element's key yields the accumulator without any entry under that
                // key; if nothing is left, the element alone is the result.
                Resolver2 coroutineContextRemoved = coroutineContext2.bind(coroutineContext3.getKey());
                EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
                if (coroutineContextRemoved != emptyCoroutineContext) {
                    // Keep the interceptor element at the outermost position.
                    CarProfileManager carProfileManager = CarProfileManager.secondary;
                    ExtendedTarget continuationInterceptor = (ExtendedTarget) coroutineContextRemoved.lookup(carProfileManager);
                    // When no interceptor is present, the element is simply wrapped around the
                    // remainder.
                    if (continuationInterceptor == null) {
                        return new CombinedContext(coroutineContext3, coroutineContextRemoved);
                    }
                    Resolver2 coroutineContextMinusInterceptor = coroutineContextRemoved.bind(carProfileManager);
                    if (coroutineContextMinusInterceptor == emptyCoroutineContext) {
                        return new CombinedContext(continuationInterceptor, coroutineContext4);
                    }
                    return new CombinedContext(continuationInterceptor, new CombinedContext(coroutineContext3, coroutineContextMinusInterceptor));
                }
                return coroutineContext4;
            case 2:
                return ((Resolver2) obj).combine((ContextElement) obj2);
            case 3:
                Boolean flag = (Boolean) obj;
                // The accumulator is returned unchanged and the element is ignored; a null
                // accumulator throws NullPointerException on unboxing.
                flag.booleanValue();
                return flag;
            case 4:
                // Counts calls and ignores the element: accumulator 3 gives 4, and a non-Number
                // accumulator fails the cast.
                return ((Number) obj).intValue() + 1;
            case 5:
                ContextElement coroutineContext5 = (ContextElement) obj2;
                if (coroutineContext5 instanceof ValueBuilder) {
                    // A non-Integer accumulator counts as 1. Starting from 0, the first
                    // ValueBuilder returns the element itself, the next sees a non-Integer and
                    // returns 2, then 3. Other elements leave the accumulator as it is.
                    int count = obj instanceof Integer ? ((Integer) obj).intValue() : 1;
                    if (count == 0) {
                        return coroutineContext5;
                    }
                    return count + 1;
                }
                return obj;
            case 6:
                ValueBuilder builder = (ValueBuilder) obj;
                ContextElement coroutineContext6 = (ContextElement) obj2;
                // Keeps the first ValueBuilder seen: once the accumulator is non-null it is
                // returned untouched, and non-builder elements keep it null.
                if (builder == null) {
                    if (coroutineContext6 instanceof ValueBuilder) {
                        builder = (ValueBuilder) coroutineContext6;
                    } else {
                        builder = null;
                    }
                }
                return builder;
            case 7:
                // Only the cast is applied; the element is ignored.
                return (ArrayBuffer) obj;
            default:
                // Same as op 2.
                return ((Resolver2) obj).combine((ContextElement) obj2);
        }
    }
}
