/*
 * Integer addition as a BinaryFunction, shared through PLUS; combine returns the boxed int sum of
 * both Number arguments.
 */
package unnamed;

public final class PlusFunction3 extends AbstractFunctionReference implements BinaryFunction {
    public static final PlusFunction3 PLUS = new PlusFunction3(2, Integer.TYPE, "plus", "plus(I)I", 0);

    @Override  // unnamed.BinaryFunction
    public final Object combine(Object obj, Object obj2) {
        // Arguments that are not Numbers throw ClassCastException, and overflow wraps: MAX_VALUE +
        // 1 gives MIN_VALUE.
        return Integer.valueOf(((Number) obj2).intValue() + ((Number) obj).intValue());
    }

    public PlusFunction3(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
