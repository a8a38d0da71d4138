package unnamed;

/**
 * A Kotlin class reference (X::class) without Kotlin reflection: it can only name the Java class
 * it wraps. Equal when the wrapped classes are.
 */
public final class ClassReference implements TypeClass, Adapter {
    public final Class<?> jClass;

    public ClassReference(Class<?> jClass) {
        AppHelper.checkNotNullParameter(jClass, "jClass");
        this.jClass = jClass;
    }

    @Override
    public final Class<?> getKlass() {
        return this.jClass;
    }

    /** Null for an anonymous class, which has no name in source. */
    public final String simpleName() {
        return this.jClass.isAnonymousClass() ? null : this.jClass.getSimpleName();
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ClassReference) && this.jClass.equals(((ClassReference) obj).jClass);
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
