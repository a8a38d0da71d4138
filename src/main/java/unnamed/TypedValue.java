package unnamed;

/**
 * A callable declaration, such as a function reference (Kotlin's KCallable). It declares nothing:
 * without Kotlin reflection there is nothing more to ask of it.
 */
public interface TypedValue {
}
