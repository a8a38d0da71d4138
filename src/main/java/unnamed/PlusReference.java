/*
 * Function-reference object for int addition, exposed as one shared INSTANCE with arity 2. combine
 * adds both arguments as ints, so combine(2, 3) returns 5, and sums past Integer.MAX_VALUE wrap
 * around.
 */
package unnamed;

public final class PlusReference extends AbstractFunctionReference implements BinaryFunction {
    public static final PlusReference INSTANCE = new PlusReference(2, Integer.TYPE, "plus", "plus(I)I", 0);

    @Override
    public final Object combine(Object obj, Object obj2) {
        return Integer.valueOf(((Number) obj2).intValue() + ((Number) obj).intValue());
    }

    public PlusReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
