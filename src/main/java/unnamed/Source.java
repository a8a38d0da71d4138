package unnamed;

/**
 * Input that a reader walks with its own position (ExpressionParser's third mode). No caller
 * reads through it yet, so it declares nothing beyond the type.
 */
public interface Source {
}
