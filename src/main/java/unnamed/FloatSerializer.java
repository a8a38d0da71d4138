package unnamed;

public final class FloatSerializer implements wd {

    public static final FloatSerializer INSTANCE;

    public static final th floatDescriptor;

    static {
        INSTANCE = new FloatSerializer();
        floatDescriptor = new th("kotlin.Float", rh.i);
    }

    @Override
    public final void b(t7 encoder, Object o) {
        // Any Number is accepted and narrowed to float; a non-Number throws ClassCastException.
        encoder.g(((Number) o).floatValue());
    }

    @Override
    public final ek c() {
        return floatDescriptor;
    }

    @Override
    public final Object d(Tk decoder) {
        return decoder.g();
    }
}
