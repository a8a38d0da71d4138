package unnamed;

/**
 * A class as Kotlin sees it (Kotlin's KClass). ClassReference is the one implementation here.
 */
public interface TypeClass {
}
