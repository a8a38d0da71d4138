/*
 * Describes a bound member through its receiver, owning class, name, label and a nullable flag.
 * createAdapter turns the owning class into an adapter object. The delegate is transient, so
 * serializing keeps the fixed fields and drops it.
 */
package unnamed;

import java.io.Serializable;

public abstract class TypeBinding implements TypedValue, Serializable {
    public transient TypedValue delegate;
    public final Object receiver;
    public final Class type;
    public final String name;
    public final String label;
    public final boolean nullable;

    public TypeBinding(Object obj, Class type, String name, String label, boolean z) {
        this.receiver = obj;
        this.type = type;
        this.name = name;
        this.label = label;
        this.nullable = z;
    }

    /**
     * Returns null when there is no owning class. When the nullable flag is set it wraps the class
     * in Pg, and otherwise it uses Reflection.classOf.
     */
    public final Adapter createAdapter() {
        Class type = this.type;
        if (type == null) {
            return null;
        }
        if (this.nullable) {
            // null check on the shared factory before building the reference
            Reflection.reflectionFactory.getClass();
            return new Pg(type);
        }
        return Reflection.classOf(type);
    }
}
