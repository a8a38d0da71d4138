/*
 * Shared singleton two-argument function that adds two boxed numbers as ints, built on a
 * function-reference base class.
 */
package unnamed;

// Reference to Int.plus, adding two boxed ints.
public final class PlusFunction2 extends AbstractFunctionReference implements BinaryFunction {
    public static final PlusFunction2 INSTANCE = new PlusFunction2(2, int.class, "plus", "plus(I)I", 0);

    @Override
    public final Object combine(Object first, Object second) {
        // Arguments that are not Numbers throw ClassCastException. Non-int values are cut down by
        // intValue, and an overflowing sum wraps around.
        int intValue = ((Number) first).intValue();
        return ((Number) second).intValue() + intValue;
    }

    public PlusFunction2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
