package unnamed;

/**
 * A three-argument function. The result is untyped, like the other arities (BinaryFunction, …).
 */
public interface Function3 extends Handler2 {
    Object invoke(Object first, Object second, Object third);
}
