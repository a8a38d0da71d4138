package unnamed;

/** Base of BaseRecord; it keeps the one reference its subclass passes (null there). */
public abstract class BinderBase {
    public final Object owner;

    protected BinderBase(Object owner) {
        this.owner = owner;
    }
}
