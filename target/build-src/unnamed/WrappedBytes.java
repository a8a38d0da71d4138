package unnamed;

/**
 * Wraps a byte array as a binder stub under the IObjectWrapper descriptor; value must be a byte[]
 * or the cast fails.
 */
public final class WrappedBytes extends BinderStub {
    public final byte[] bytes;

    public WrappedBytes(Object value) {
        super("com.google.android.gms.dynamic.IObjectWrapper");
        this.bytes = (byte[]) value;
    }
}
