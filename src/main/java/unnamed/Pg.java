/*
 * Wraps a Java Class as an Adapter without reflection support. Equality and hash follow the
 * wrapped class, and toString notes that reflection is missing.
 */
package unnamed;

public final class Pg implements Adapter {
    public final Class<?> jClass;

    public Pg(Class<?> cls) {
        AppHelper.checkNotNullParameter(cls, "jClass");
        this.jClass = cls;
    }

    @Override
    public final Class<?> getKlass() {
        return this.jClass;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two wrappers are equal exactly when they hold the same Class.
        return (obj instanceof Pg) && AppHelper.areEqual((Object) this.jClass, (Object) ((Pg) obj).jClass);
    }

    @Override
    public final int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public final String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
