package unnamed;

/**
 * Extends Handler2 with a no-argument get2 whose result is untyped.
 */
public interface Action extends Handler2 {
    Object get2();
}
