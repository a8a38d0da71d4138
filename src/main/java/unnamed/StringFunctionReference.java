/*
 * Function reference whose accept casts its argument to String, rejects null and returns
 * Strings.translate of it; every constructor argument goes to the base class.
 */
package unnamed;

public final class StringFunctionReference extends AbstractFunctionReference implements ValueConsumer {
    public StringFunctionReference(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override // unnamed.ValueConsumer
    public final Object accept(Object obj) {
        String p0 = (String) obj;
        AppHelper.checkNotNullParameter(p0, "p0");
        ((Strings) this.receiver).getClass();
        return Strings.translate(p0);
    }
}
