package unnamed;

/**
 * The common type of the function interfaces (Action, BinaryFunction, …); it declares nothing, as
 * each arity names its own method.
 */
public interface Handler2 {
}
