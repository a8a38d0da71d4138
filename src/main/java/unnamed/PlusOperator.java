/*
 * Singleton function reference, exposed as PLUS, that adds two ints.
 */
package unnamed;

/**
 * Referência de função para a soma de inteiros.
 */
public final class PlusOperator extends AbstractFunctionReference implements BinaryFunction {

    public static final PlusOperator PLUS = new PlusOperator(2, int.class, "plus", "plus(I)I",0);

    @Override
    public final Object combine(Object p1, Object p2){
        // Any Number is accepted and narrowed with intValue, so 2.9 becomes 2.
        int left = ((Number) p1).intValue();
        int right = ((Number) p2).intValue();
        // The addition is done in int, so overflow wraps: Integer.MAX_VALUE plus 1 gives
        // Integer.MIN_VALUE.
        return Integer.valueOf(left + right);
    }

    public PlusOperator(int arity, Class owner, String name, String signature, int flags){
        super(arity, owner, name, signature, flags);
    }

}
