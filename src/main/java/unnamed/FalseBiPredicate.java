/*
 * Null-checks both String arguments, then ignores them and always answers Boolean.FALSE; arguments
 * that are not Strings fail the casts.
 */
package unnamed;

public final class FalseBiPredicate implements BinaryFunction {
    @Override
    public final Object combine(Object obj, Object obj2) {
        String p0 = (String) obj;
        String p1 = (String) obj2;
        AppHelper.checkNotNullParameter(p0, "<unused var>");
        AppHelper.checkNotNullParameter(p1, "<unused var>");
        return Boolean.FALSE;
    }
}
