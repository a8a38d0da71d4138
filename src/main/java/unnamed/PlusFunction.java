/*
 * A two-argument function reference for integer plus. combine truncates both Numbers to int and
 * adds them, so 2.9 and 3 give 5, and overflow wraps.
 */
package unnamed;

public final class PlusFunction extends AbstractFunctionReference implements BinaryFunction {

    public static final PlusFunction PLUS = new PlusFunction(2, int.class, "plus", "plus(I)I", 0);

    @Override
    public final Object combine(Object a, Object b) {
        int p1 = ((Number) a).intValue();
        return ((Number) b).intValue() + p1;
    }

    public PlusFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
