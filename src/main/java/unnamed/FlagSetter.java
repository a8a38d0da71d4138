/*
 * Bound function reference that returns true when a Reader2 does not support an index but the
 * entry from withIndex(index) reports ready. It writes the same result into the receiver's
 * absentFlag before returning it boxed.
 */
package unnamed;

public final class FlagSetter extends AbstractFunctionReference implements BinaryFunction {


    @Override
    public final Object combine(Object p1, Object p2) {
        Reader2 p0 = (Reader2) p1;
        int index = ((Number) p2).intValue();
        AppHelper.checkNotNullParameter(p0, "p0");
        // The receiver given at construction must be an AbsentFieldReader, or this cast throws.
        AbsentFieldReader reader = (AbsentFieldReader) this.receiver;
        boolean absent;
        if (!p0.isSupported(index) && p0.withIndex(index).isReady()) {
            absent = true;
        } else {
            absent = false;
        }
        reader.absentFlag = absent;
        return (absent);
    }



    public FlagSetter(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
