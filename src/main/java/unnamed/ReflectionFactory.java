package unnamed;

/**
 * The plain reflection factory used when Kotlin's full reflection library is absent. Reflection
 * only needs an instance of it; the references here never ask it for more.
 */
public class ReflectionFactory {
}
