package unnamed;

/**
 * Extends Handler2 with a no-argument invoke whose result is untyped.
 */
public interface Action extends Handler2 {
    Object invoke();
}
