package unnamed;

/**
 * The class or file that owns a referenced declaration (Kotlin's KDeclarationContainer backed by
 * a Java class).
 */
public interface Adapter {
    Class<?> getKlass();
}
