/*
 * Represents a reference to a named function with a fixed argument count, built on TypeBinding,
 * which takes the receiver, owner class, name, signature and one flag bit. Equality compares name,
 * label, flags, arity, receiver and the adapter from createAdapter, and two references match only
 * when all of these agree. hashCode mixes a subset of those same values, so equal references hash
 * alike. toString resolves the delegate field lazily, caching this object there the first time,
 * then prints a fixed text with the function name, or a constructor text when the name is
 * "<init>".
 */
package unnamed;

public abstract class AbstractFunctionReference extends TypeBinding implements Countable, TypedValue, Handler2 {
    public final int arity;
    public final int flags;

    /**
     * Uses EmptyObject.INSTANCE as the receiver when none is given.
     */
    public AbstractFunctionReference(int i, Class cls, String name, String signature, int i2) {
        this(i, EmptyObject.INSTANCE, cls, name, signature, i2);
    }

    public final TypedValue getReflected() {
        Reflection.reflectionFactory.getClass();
        return this;
    }

    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof AbstractFunctionReference) {
                AbstractFunctionReference abstractFunctionReference = (AbstractFunctionReference) obj;
                return this.name.equals(abstractFunctionReference.name) && label.equals(abstractFunctionReference.label) && this.flags == abstractFunctionReference.flags && this.arity == abstractFunctionReference.arity && AppHelper.areEqual(this.receiver, abstractFunctionReference.receiver) && AppHelper.areEqual(createAdapter(), abstractFunctionReference.createAdapter());
            }
            if (obj instanceof AbstractFunctionReference) {
                TypedValue typeBinding = this.delegate;
                if (typeBinding == null) {
                    getReflected();
                    this.delegate = this;
                    typeBinding = this;
                }
                return obj.equals(typeBinding);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int count() {
        return this.arity;
    }

    public final int hashCode() {
        // The seed is 31 times the adapter's hash, or 0 when createAdapter returns null; the name
        // is then mixed in and label's hash added.
        int hash = CommonUtils.hashIntString(createAdapter() == null ? 0 : createAdapter().hashCode() * 31, 31, this.name);
        return label.hashCode() + hash;
    }

    public final String toString() {
        TypedValue typeBinding = this.delegate;
        if (typeBinding == null) {
            getReflected();
            this.delegate = this;
            typeBinding = this;
        }
        if (typeBinding != this) {
            return typeBinding.toString();
        }
        String str = this.name;
        if ("<init>".equals(str)) {
            return "constructor (Kotlin reflection is not available)";
        }
        return CommonUtils.concatThreeBuilder("function ", str, " (Kotlin reflection is not available)");
    }

    public AbstractFunctionReference(int i, Object obj, Class cls, String name, String signature, int i2) {
        // Bit 0 of the last argument becomes the boolean passed to TypeBinding, so 3 gives true
        // and 2 gives false; flags is set to 0 whatever that argument holds.
        super(obj, cls, name, signature, (i2 & 1) == 1);
        this.arity = i;
        this.flags = 0;
    }
}
